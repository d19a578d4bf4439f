/*
 * Routes clicks for many unrelated views through one listener. The value of kind picks a branch
 * and target holds the object that branch acts on, so each kind needs a target of the type its
 * branch casts to. The branches serve the remove mark, reward loading, exit confirm, report,
 * unlimited hints, rate us and reward dialogs, a check-in day view, a banner wrapper and an
 * animated banner holder. Three more branches pass clicks on to SDK views. The rate us branch
 * opens the feedback screen through startActivityWithBrandSafety.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.RemoveMarkDialog;
import com.norsalix.art.activity.fragment.ReportDialogFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.UnlimitedHintsPromotionDialog;
import com.norsalix.art.view.EasterCheckInDayView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.vungle.ads.NativeAd;

import io.bidmachine.media3.ui.PlayerControlView;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Each kind handles the click for a different owner stored in target.
        switch (i) {
            case 0: {
                RemoveMarkDialog dialog = (RemoveMarkDialog) this.target;
                int stableFlag = RemoveMarkDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                com.norsalix.art.activity.fragment.AdListener callback = dialog.listener;
                if (callback != null) {
                    // This branch does not dismiss the dialog.
                    callback.onConfirm();
                }
                return;
            }
            case 1: {
                RewardLoadingDialog dialog = (RewardLoadingDialog) this.target;
                String tag = RewardLoadingDialog.Companion.getTAG();
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Logged before any check, so every click is counted even without a listener.
                dialog.logUnlockClick("video");
                RewardLoadingDialog.Listener listener = dialog.getListener();
                if (listener != null) {
                    // An available ad takes precedence. The AdManager check is only a fallback,
                    // and it reports a reward result of true directly.
                    if (listener.isAdAvailable(false)) {
                        listener.onRewardPrepared();
                    } else if (com.norsalix.art.ad.AdManager.isAdReady(view.getContext(), null)) {
                        listener.onRewardResult(true);
                    }
                }
                // Dismissed in every case, with or without a listener.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                BaseDialogFragment dialog = (ExitDetailConfirmDialog) this.target;
                int stableFlag = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Closing the dialog is the only effect of this button.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                ReportDialogFragment dialog = (ReportDialogFragment) this.target;
                int stableFlag = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = dialog.getContext();
                int toastFlag = ToastHelper.DEFAULT_DURATION;
                // getContext must be non-null, so the dialog must be attached when the click
                // arrives. The toast appears before the listener runs and before dismissal.
                ToastHelper.makeText(context, context.getResources().getText(R.string.ugc_report_feedback), 1).show();
                ReportDialogFragment.ReportListener listener = dialog.listener;
                if (listener != null) {
                    listener.onReport();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                UnlimitedHintsPromotionDialog dialog = (UnlimitedHintsPromotionDialog) this.target;
                String tag = UnlimitedHintsPromotionDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context appContext = EventTrackerHolder.appContext;
                // The click event is reported even when the purchase is then skipped.
                EventTrackerHolder.Reporter.reportSimpleEvent("UnlimitedHint_Window_Purchase_onClick");
                Merchandise merchandise = MerchandiseRegistry.find("9.99usd_unlimitedhints");
                // Goes on only when no purchase is in progress and the product is found and marked
                // purchasable. Otherwise the click does nothing more and the dialog stays open.
                if (!dialog.isPurchasing && merchandise != null && merchandise.makePurchase) {
                    // The request object is built only for the debug log line below.
                    PurchaseRequest ab = new PurchaseRequest("9.99usd_unlimitedhints", "inapp", merchandise);
                    DebugLog.logDebug(UnlimitedHintsPromotionDialog.TAG, "notifySkuPurchased, purchase: " + ab);
                    FragmentActivity activity = dialog.getActivity();
                    // Both string checks test constants and always pass, so only a missing
                    // activity stops the purchase here.
                    if (activity != null && !(TextUtils.isEmpty("9.99usd_unlimitedhints") || TextUtils.isEmpty("inapp"))) {
                        AchievementFilter a = AchievementFilter.Skus.getInstance();
                        // A subscription product that is already owned, or an unlimited hints
                        // product already held, ends with a toast and dismissal instead of a new
                        // purchase.
                        if (AchievementFilter.Skus.getSubscriptionSkus().contains("9.99usd_unlimitedhints")) {
                            BillingUtils g = dialog.mBillingViewModel;
                            if (g == null) {
                                // mBillingViewModel must be set before the click, or this throws.
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                                throw null;
                            }
                            if (g.isSubscribed()) {
                                int toastFlag = ToastHelper.DEFAULT_DURATION;
                                ToastHelper.Companion.makeText(activity, R.string.toast_message_already_subscribe, 0).show();
                                dialog.dismissAllowingStateLoss();
                                return;
                            }
                        } else if (AchievementFilter.Skus.isUnlimitedHintsSku("9.99usd_unlimitedhints")) {
                            BillingUtils g2 = dialog.mBillingViewModel;
                            if (g2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                                throw null;
                            }
                            if (g2.hasUnlimitedHints()) {
                                int toastFlag = ToastHelper.DEFAULT_DURATION;
                                ToastHelper.Companion.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show();
                                dialog.dismissAllowingStateLoss();
                                return;
                            }
                        }
                        BillingUtils g3 = dialog.mBillingViewModel;
                        if (g3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        // The dialog is left open while the purchase flow starts.
                        BillingUtils.launchPurchase(g3, activity, "9.99usd_unlimitedhints", "inapp", null, 56);
                    }
                }
                return;
            }
            case 5: {
                RateUsDialog rateUsDialog = (RateUsDialog) this.target;
                RateUsDialog.Callback listener = rateUsDialog.callback;
                if (listener != null) {
                    PaintingTaskListActivity paintingTaskListActivity = listener.getActivity();
                    Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                    // Set for any chosen rating, as long as a callback exists.
                    paintingTaskListActivity.pendingEventGuide = true;
                }
                // A rating index of 5 opens this app's store page; any other index opens the
                // feedback screen.
                if (rateUsDialog.selectedIndex == 5) {
                    Context context = view.getContext();
                    if (context != null) {
                        StoreUtilsKt.openStore(context, context.getPackageName(), null);
                    }
                } else {
                    Context context2 = view.getContext();
                    if (context2 != null) {
                        Intent intent = new Intent(context2, FeedbackActivity.class);
                        if (!(context2 instanceof Activity)) {
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires
                            // when an activity is started from a context that is not an Activity.
                            intent.addFlags(268435456);
                        }
                        startActivityWithBrandSafety(context2, intent);
                    }
                }
                Dialog dialog = rateUsDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // Clearing the reference stops a later click from dismissing the same dialog
                    // again.
                    rateUsDialog.dialog = null;
                }
                String showReasonKey = TaskLogger.showReasonKey(rateUsDialog.entrance);
                String str;
                // Maps the entrance's show reason to a short label, and unknown keys give an empty
                // label. For example, the key "extra_show_reason_finish_painting_and_continue"
                // with selectedIndex 3 reports from=continue and type=3.
                switch (showReasonKey) {
                    case "extra_show_reason_click_settings":
                        str = "settings";
                        break;
                    case "extra_show_reason_finish_painting_and_continue":
                        str = "continue";
                        break;
                    case "extra_show_reason_open_app_second_time":
                        str = "open app";
                        break;
                    default:
                        str = "";
                        break;
                }
                Bundle bundle = BundleFactory.bundleOf("from", str);
                bundle.putString("type", String.valueOf(rateUsDialog.selectedIndex));
                Context appContext = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(bundle, "RatingDialog_Submit_onClick");
                return;
            }
            case 6: {
                EasterCheckInDayView checkInDayView = (EasterCheckInDayView) this.target;
                int stableFlag = EasterCheckInDayView.stableFlag;
                Intrinsics.checkNotNullParameter(checkInDayView, "this$0");
                // State 0 reports a check-in with false and state 2 reports one with true; any
                // other state ignores the click.
                int state = checkInDayView.state;
                if (state != 0) {
                    if (state == 2) {
                        EasterCheckInDayView.Listener listener = checkInDayView.listener;
                        if (listener != null) {
                            listener.onCheckIn(checkInDayView, true);
                        }
                    }
                } else {
                    EasterCheckInDayView.Listener listener2 = checkInDayView.listener;
                    if (listener2 != null) {
                        listener2.onCheckIn(checkInDayView, false);
                    }
                }
                return;
            }
            case 7: {
                RewardDialog dialog = (RewardDialog) this.target;
                int stableFlag = RewardDialog.stableFlag;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                RewardDialog.Listener rewardListener = dialog.listener;
                if (rewardListener != null) {
                    // Only forwards the click; the dialog is not dismissed here.
                    rewardListener.onAction();
                }
                return;
            }
            case 8: {
                View.OnClickListener clickListener = (View.OnClickListener) this.target;
                int stableFlag = 0;
                Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
                // The wrapped listener runs first and the event is reported after it, so an
                // exception thrown by the listener skips the report.
                clickListener.onClick(view);
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle2 = BundleFactory.bundleOf("type", "noads");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle2, "Gallery_Banner_onClick");
                return;
            }
            case 9: {
                AnimatedBannerAdapter.AnimatedBannerHolder holder = (AnimatedBannerAdapter.AnimatedBannerHolder) this.target;
                int stableFlag = 0;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // 0 is View.VISIBLE and 8 is View.GONE. A visible overlay is hidden and its
                // animator cancelled.
                if (holder.overlayView.getVisibility() == 0) {
                    holder.overlayView.setVisibility(8);
                    holder.animator.cancel();
                } else {
                    holder.overlayView.setVisibility(0);
                    // Showing the overlay schedules hideRunnable after 3000 ms and starts the
                    // animator.
                    holder.handler.postDelayed(holder.hideRunnable, 3000L);
                    holder.animator.start();
                }
                return;
            }
            case 10:
                // The last three branches hand the target and the view to SDK handlers; every kind
                // above 11 uses the default branch.
                NativeAd.d((NativeAd) this.target, view);
                return;
            case 11:
                PlayerControlView.e.a((PlayerControlView.e) this.target, view);
                return;
            default:
                io.bidmachine.media3.ui.b.k((io.bidmachine.media3.ui.b) this.target, view);
                return;
        }
    }

    /**
     * Starts an activity after passing the intent to the brand safety detector. A null intent
     * returns without starting anything.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The detector sees the intent before it is launched.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
