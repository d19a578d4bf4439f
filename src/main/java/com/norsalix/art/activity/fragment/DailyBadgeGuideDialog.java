/*
 * Shows a guide dialog with one wired control, the start button, whose click goes to
 * ClickActionHandler with this fragment and the code 18. onCreate calls initDialog, and
 * onCreateView inflates the guide layout and prepares the dialog window. onViewCreated attaches
 * the handler and reports "Update_Dialog_onCreate" each time the view is created.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsalix.art.activity.fragment.AdListener;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyBadgeGuideDialog extends BaseDialogFragment {
    public static final int NONE = 0;

    @Nullable
    public AdListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the badge-collect dialog, there is no setStyle call here, so the fragment keeps
        // its default style.
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_guide_daily_badge, container);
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

        View btnStart = view.findViewById(R.id.view_start_now);
        btnStart.setOnClickListener(new ClickActionHandler(this, 18));

        // This fires on every view creation, including recreation after a configuration change.
        EventTrackerHolder.Reporter.reportSimpleEvent("Update_Dialog_onCreate");
    }
}
