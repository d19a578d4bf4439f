/*
 * Shows a transparent, untitled dialog confirming a daily reward whose amount comes from the
 * "count" argument. onCreate sets the style, and onCreateView inflates the layout and prepares the
 * window. onViewCreated then reads the count, wires both buttons with it, fills the title and
 * count text, and reports an open event whose name includes the count.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.CountClickDispatcher;
import com.ixvonix.lib.CountClickHandler;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.StringUtils2;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyBadgeCollectDialog extends BaseDialogFragment {
    public static final int NONE = 0;

    @Nullable
    public AppCompatTextView tvTitle;
    @Nullable
    public AppCompatTextView tvCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before DialogFragment builds its Dialog, which
        // happens after onCreate returns.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_daily_badge_collect_success, container);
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
        // A missing arguments bundle leaves the count at 0, and Bundle.getInt also returns 0 when
        // "count" is absent.
        int badgeCount = 0;
        if (arguments != null) {
            badgeCount = arguments.getInt("count");
        }
        this.tvTitle = view.findViewById(R.id.tv_title);
        this.tvCount = view.findViewById(R.id.tv_count);
        View btnMyBadges = view.findViewById(R.id.tv_my_badge);
        btnMyBadges.setOnClickListener(new CountClickDispatcher(badgeCount, this));
        View btnClose = view.findViewById(R.id.iv_close);
        btnClose.setOnClickListener(new CountClickHandler(badgeCount, this));
        Context parentActivity = getActivity();
        // Without an activity the buttons stay wired, but the title, the count text and the event
        // are skipped.
        if (parentActivity == null) {
            return;
        }
        String text = parentActivity.getResources().getString(R.string.get_pumpkin_reward_tips);
        Intrinsics.checkNotNullExpressionValue(text, "parentActivity.resources\u2026.get_pumpkin_reward_tips)");
        // String.replace swaps every literal "300" in the resource text for the count, so a count
        // of 5 turns each "300" into "5" before the text is parsed as HTML.
        text = text.replace("300", String.valueOf(badgeCount));
        AppCompatTextView textTitle = this.tvTitle;
        if (textTitle != null) {
            textTitle.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        // A count of 0 or less leaves tv_count with its layout text, and a count of 5 shows "+ 5".
        if (badgeCount > 0) {
            AppCompatTextView textCount = this.tvCount;
            if (textCount != null) {
                textCount.setText("+ " + badgeCount);
            }
        }
        // The count goes into the event name, so a count of 5 gives
        // "Daily_5PropEarned_Dialog_onCreate".
        String format = String.format("Daily_%sPropEarned_Dialog_onCreate", Arrays.copyOf(new Object[] { Integer.valueOf(badgeCount) }, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        EventTrackerHolder.Reporter.reportSimpleEvent(format);
    }
}
