/*
 * Shows a badge-reward dialog from the dialog_get_badge_reward layout. onCreate sets a no-title
 * style over TransparentTheme and calls initDialog. onCreateView inflates the layout and passes
 * the dialog's window to ProductTypes.setupWindow. onViewCreated fills in the badge name and icon
 * from the arguments and makes the OK view dismiss the dialog. A missing name or icon leaves
 * whatever the layout already shows.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shown when a daily achievement badge is reached: the badge's icon and name from the
 * "badgeIconResId" and "badgeName" arguments, closed with its button.
 */
public final class GetBadgeRewardDialog extends BaseDialogFragment {
    /** The dialog style: no title bar, over the transparent theme. */
    public static final int DEFAULT_STYLE = STYLE_NO_TITLE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DEFAULT_STYLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_get_badge_reward, container);
        // The dialog already exists when onCreateView runs, so its window can be set up here; the
        // null checks cover a fragment that shows no dialog or has no window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String badgeName = arguments != null ? arguments.getString("badgeName") : null;
        // getInt returns 0 when the key is absent, which is why 0 below means there is no icon to
        // set.
        int badgeIconResId = arguments != null ? arguments.getInt("badgeIconResId") : 0;
        TextView title = view.findViewById(R.id.tv_title);
        if (badgeName != null) {
            title.setText(badgeName);
        }
        // Without an icon argument the image keeps its layout state.
        if (badgeIconResId != 0) {
            ((ImageView) view.findViewById(R.id.iv_badge)).setImageResource(badgeIconResId);
        }
        // dismissAllowingStateLoss does not throw when the tap comes after the state has been
        // saved.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
