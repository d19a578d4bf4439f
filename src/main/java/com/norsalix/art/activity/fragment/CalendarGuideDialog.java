/*
 * Shows a transparent, title-less guide dialog that points the user to the calendar feature.
 * onCreate applies the style, and onCreateView clears the window background before inflating the
 * layout. onViewCreated binds the views, sets an HTML description in daily-calendar mode, attaches
 * the close and view-calendar handlers, starts the animation and records in preferences that the
 * guide was shown. It then reports an event and, when a positive "marginStart" argument is given,
 * moves the highlight view to that horizontal position. Any dismissal is forwarded to
 * dismissListener.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.CalendarGuideListener;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ResourceViewFinder;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalendarGuideDialog extends BaseDialogFragment {
    /**
     * Matches the margin used when the fragment has no arguments.
     */
    public static final int DEFAULT_MARGIN = 0;

    @Nullable
    public CalendarGuideListener dismissListener;

    @Nullable
    public AppCompatTextView descriptionView;
    public AppCompatImageView calendarIV;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it must be set in onCreate, before the dialog
        // is built, to take effect.
        setStyle(1, R.style.TransparentTheme);
        initDialog();
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        final CalendarGuideListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is transparent and replaces the default dialog window background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_calendar_guide, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity parentActivity = this.getActivity();
        // Without an activity, nothing is bound, the guide is not marked as shown and no event is
        // reported.
        if (parentActivity == null) {
            return;
        }

        final View calendarIcon = view.findViewById(R.id.iv_calendar);
        Intrinsics.checkNotNullExpressionValue(calendarIcon, "view.findViewById(R.id.iv_calendar)");
        calendarIV = (AppCompatImageView) calendarIcon;
        if (DeviceFeatures.isDailyCalendar()) {
            // The description view is found by resource name rather than a generated id; a null
            // result skips setting the text below.
            descriptionView = (AppCompatTextView) ResourceViewFinder.find(parentActivity, parentActivity.getResources(), "tv_description", "id", view);
            final String description = parentActivity.getResources().getString(R.string.daily_betty_calendar_guide_dialog_desc);
            Intrinsics.checkNotNullExpressionValue(description, "parentActivity.resources\u2026lendar_guide_dialog_desc)");
            // Legacy mode turns HTML tags in the string resource into styled spans.
            Spanned spanned = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            TextView descriptionText = descriptionView;
            if (descriptionText != null) {
                descriptionText.setText(spanned);
            }
        }

        ((AppCompatImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new DispatchingClickListener(this, 20));
        ((AppCompatTextView) view.findViewById(R.id.view_calendar)).setOnClickListener(new ClickHandler3(this, 23));
        // The animated GIF loads only when animation is enabled and the activity is neither
        // finishing nor destroyed. Otherwise the image view keeps its static content.
        if (DeviceFeatures.isAnimationEnabled() && NetworkUtils.isUsable(parentActivity)) {
            Glide.with(parentActivity).asGif().load(R.drawable.ic_calendar_animation).into(calendarIV);
        }

        // Marks the guide as shown unless the device flag says to always show it; on API 26 and
        // above the flag is written straight into the "misc_prefs" file.
        if (!DeviceFeatures.alwaysShowCalendarGuide()) {
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putBoolean("prefAlreadyShowCalendarGuideDialog", true);
            } else {
                final SharedPreferences sharedPreferences = parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                // apply() commits in memory and writes to disk in the background, so view setup
                // does not block.
                sharedPreferences.edit().putBoolean("prefAlreadyShowCalendarGuideDialog", true).apply();
            }
        }

        if (DeviceFeatures.isDailyCalendar()) {
            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Calendar_GuideDialog_onCreate");
        } else {
            EventTrackerHolder.Reporter.reportSimpleEvent("daily_GuideDialog_Show");
        }
        final Bundle arguments = getArguments();
        int marginStart;
        if (arguments != null) {
            // getInt returns 0 for a missing key, and 0 disables the alignment below.
            marginStart = arguments.getInt("marginStart");
        } else {
            marginStart = 0;
        }

        // Aligns the highlight view to the given start margin
        if (marginStart > 0) {
            final Context context = getContext();
            if (context != null) {
                int identifier;
                final Context context1 = getContext();
                Resources resources;
                if (context1 != null) {
                    resources = context1.getResources();
                } else {
                    resources = null;
                }
                if (resources != null) {
                    // The highlight id is resolved by name; 0 means no such id exists and the
                    // alignment is skipped.
                    identifier = resources.getIdentifier("iv_highlight", "id", context.getPackageName());
                } else {
                    identifier = 0;
                }

                if (identifier != 0) {
                    final View highlightView = view.findViewById(identifier);
                    if (highlightView != null) {
                        final ViewParent parent = highlightView.getParent();
                        ConstraintLayout constraintLayout;
                        // Constraints change only when the parent is a ConstraintLayout; the
                        // margin below is applied for any parent with margin params.
                        if (parent instanceof ConstraintLayout) {
                            constraintLayout = (ConstraintLayout) parent;
                        } else {
                            constraintLayout = null;
                        }

                        if (constraintLayout != null) {
                            final ConstraintSet constraintSet = new ConstraintSet();
                            // Cloning first keeps every existing constraint, so applyTo changes
                            // just this one connection.
                            constraintSet.clone(constraintLayout);
                            // 6 is ConstraintSet.START and 0 is ConstraintSet.PARENT_ID.
                            constraintSet.connect(constraintLayout.getId(), 6, 0, 6);
                            constraintSet.applyTo(constraintLayout);
                        }

                        ViewGroup.LayoutParams layoutParams = highlightView.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginParams;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        } else {
                            marginParams = null;
                        }

                        if (marginParams != null) {
                            // Shifts the highlight 30dp left of the given position: if 30dp is
                            // 90px, a marginStart of 300 gives a margin of 210. A marginStart
                            // below 30dp gives a negative margin.
                            marginParams.setMarginStart(marginStart - (int) DisplayUtils.dpToPx(30.0f));
                            // Setting the params again requests a new layout so the new margin is
                            // used.
                            highlightView.setLayoutParams(marginParams);
                        }

                        // The highlight gets a click handler only on this path, so it has none
                        // when marginStart is 0 or the view is missing.
                        highlightView.setOnClickListener(new ViewClickHandler(this, 15));
                    }
                }
            }
        }
    }
}
