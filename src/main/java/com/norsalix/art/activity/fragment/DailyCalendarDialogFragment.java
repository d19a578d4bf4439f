/*
 * Full-screen dialog that promotes the daily calendar and offers one button leading to the task
 * list. onCreateView inflates the layout and builds the binding by hand, failing at once if either
 * required child is absent. onViewCreated then clears the window background, requests full size,
 * records that the dialog was shown, wires the button and reports a creation event. A button click
 * reports its own event, opens PaintingTaskListActivity with the flag true, and dismisses the
 * dialog.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickBinder;
import com.ixvonix.lib.DialogDailyCalendarBinding;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.view.RobotoBlackTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyCalendarDialogFragment extends BaseDialogFragment {

    /**
     * Set only in onCreateView; onViewCreated reads binding.tvCheckIt, so the view must be created
     * first.
     */
    public DialogDailyCalendarBinding binding;

    public DailyCalendarDialogFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the fragment itself places the returned root view.
        View view = inflater.inflate(R.layout.dialog_daily_calendar_layout, container, false);
        // id follows the view being looked up, so the exception below names whichever required
        // child was missing first.
        int id = R.id.iv_content;
        ImageView ivContent = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_content);
        if (ivContent != null) {
            id = R.id.tv_check_it;
            RobotoBlackTextView tvCheckIt = (RobotoBlackTextView) ViewBindings.findChildViewById(view, R.id.tv_check_it);
            if (tvCheckIt != null) {
                // Both children exist at this point. The root is cast to ConstraintLayout, and
                // only the root and the button go into the binding; the image is checked but not
                // stored.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new DialogDailyCalendarBinding(root, tvCheckIt);
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams windowAttrs =
                        window.getAttributes();
                if (windowAttrs != null) {
                    windowAttrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windowAttrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }

        // The shown flag is written as soon as the view is created, whether or not the button is
        // ever tapped.
        SetPrefsKt.putBoolean("prefDailyCalendarDialogShown", true);

        Intrinsics.checkNotNullExpressionValue(binding.tvCheckIt, "binding.tvCheckIt");
        final class CheckItClickAction extends Lambda<AnalyticsUnit> implements Function1<View, AnalyticsUnit> {
            CheckItClickAction() {
                super(1);
            }

            @Override
            public final AnalyticsUnit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The click event is reported before navigation, with the button label as its
                // parameter.
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "Check it out"), "Daily_GuideDialog_onClick");
                DailyCalendarDialogFragment daily = DailyCalendarDialogFragment.this;
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                Intent intent = PaintingTaskListActivity.IntentFactory.newIntent(context, true);
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                // The activity starts only when the factory returned an intent; the dialog is
                // dismissed either way.
                if (intent != null) {
                    BrandSafetyUtils.detectAdClick(intent, "bolts");
                    daily.startActivity(intent);
                }
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved.
                DailyCalendarDialogFragment.this.dismissAllowingStateLoss();
                return AnalyticsUnit.UNIT;
            }
        }
        ClickBinder.setOnClick(binding.tvCheckIt, new CheckItClickAction());
        // Reported after the click handler is in place, once per view creation.
        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_GuideDialog_onCreate");
    }
}
