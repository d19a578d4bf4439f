/*
 * Shows a daily guide dialog that records that it has been seen, fills two HTML descriptions and
 * wires close and go buttons. When a highlight mode is on, it also places a highlight image using
 * a "marginStart" argument. Two TestModeKt switches shape it: simple mode skips the seen flag, the
 * descriptions and the open event, while the highlight switch picks the transparent style in
 * onCreate and turns on the highlight branch in onViewCreated. Without an activity, onViewCreated
 * returns before any of this runs.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler4;
import com.norsalix.art.activity.fragment.DailyGuideListener;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TestModeKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyGuideDialog extends BaseDialogFragment {
    public static final int NONE = 0;
    @Nullable
    public DailyGuideListener listener;

    static {
        new Companion();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent style is set only in highlight mode, and only here, because
        // DialogFragment builds its Dialog after onCreate returns.
        if (TestModeKt.isHighlightGuideEnabled()) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        }
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_betty_daily_guide, container);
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
        Context parentActivity = getActivity();
        // Returning here also skips the seen flag, so a view created without an activity leaves
        // the flag unwritten.
        if (parentActivity == null) {
            return;
        }
        // The seen flag is skipped in simple mode. Below API 26 it is written through
        // SetPrefsKt. From API 26 on it goes straight to "misc_prefs" with apply(), which
        // saves asynchronously.
        if (!TestModeKt.isSimpleMode()) {
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putBoolean("prefAlreadyShowDailyGuide", true);
            } else {
                SharedPreferences prefs = parentActivity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                prefs.edit().putBoolean("prefAlreadyShowDailyGuide", true).apply();
            }
        }
        // The close and go buttons are wired in every mode; only the texts, the flag and the event
        // depend on simple mode.
        AppCompatImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new ClickHandler4(this, 13));
        if (!TestModeKt.isSimpleMode()) {
            AppCompatTextView textDesc1 = view.findViewById(R.id.tv_desc1);
            String text = parentActivity.getResources().getString(R.string.daily_betty_guide_dialog_desc_1);
            Intrinsics.checkNotNullExpressionValue(text, "parentActivity.resources\u2026etty_guide_dialog_desc_1)");
            // HtmlCompat turns the markup in each resource string into styled spans, in legacy
            // mode, before the text is set on its view.
            Spanned spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            textDesc1.setText(spanned);
            AppCompatTextView textDesc2 = view.findViewById(R.id.tv_desc2);
            String text2 = parentActivity.getResources().getString(R.string.daily_betty_guide_dialog_desc_2);
            Intrinsics.checkNotNullExpressionValue(text2, "parentActivity.resources\u2026etty_guide_dialog_desc_2)");
            Spanned spanned2 = HtmlCompat.fromHtml(text2, HtmlCompat.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(spanned2, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            textDesc2.setText(spanned2);
        }
        AppCompatTextView tvGoButton = view.findViewById(R.id.tv_go_button);
        tvGoButton.setOnClickListener(new ClickDispatcher2(this, 21));
        if (!TestModeKt.isSimpleMode()) {
            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_GuideDialog_onCreate");
        }
        if (TestModeKt.isHighlightGuideEnabled()) {
            int marginStart = 0;
            Bundle arguments = getArguments();
            if (arguments != null) {
                // A missing bundle or key leaves marginStart at 0, and any value of 0 or less
                // skips the highlight placement.
                marginStart = arguments.getInt("marginStart");
            }
            if (marginStart > 0) {
                Context context = getContext();
                // Each early return below leaves the highlight image at its layout position with
                // no click handler.
                if (context == null) {
                    return;
                }
                Context context2 = getContext();
                int i = 0;
                Resources resources;
                if (context2 != null) {
                    resources = context2.getResources();
                } else {
                    resources = null;
                }
                if (resources != null) {
                    // The id is looked up by name at run time, and getIdentifier returns 0 when
                    // the package has no "iv_highlight" id, which the next check turns into a
                    // return.
                    i = resources.getIdentifier("iv_highlight", "id", context.getPackageName());
                }
                if (i == 0) {
                    return;
                }
                View image = view.findViewById(i);
                if (image == null) {
                    return;
                }
                ViewParent parent = image.getParent();
                ConstraintLayout parentView;
                if (parent instanceof ConstraintLayout) {
                    parentView = (ConstraintLayout) parent;
                } else {
                    parentView = null;
                }
                if (parentView != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(parentView);
                    // 6 is ConstraintSet.START and 0 is ConstraintSet.PARENT_ID, so the layout's
                    // start side is tied to the parent's start before the set is applied back.
                    constraintSet.connect(parentView.getId(), 6, 0, 6);
                    constraintSet.applyTo(parentView);
                }
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                ViewGroup.MarginLayoutParams params = null;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                }

                if (params != null) {
                    // The margin is the argument minus dpToPx(16): if that call gives 32, a
                    // marginStart of 200 yields 168. setLayoutParams makes the view pick up the
                    // changed margin.
                    params.setMarginStart(marginStart - ((int) DisplayUtils.dpToPx(16.0F)));
                    image.setLayoutParams(params);
                }
                // Only a highlight image that reached this point gets a click handler,
                // ClickDispatcher5 with code 18.
                image.setOnClickListener(new ClickDispatcher5(this, 18));
            }
        }
    }

    public static final class Companion {
    }
}
