/*
 * Turns View clicks into one of many screen actions, picked by the actionId fixed at construction
 * and applied to the target object. onClick switches on actionId and casts target to the type that
 * case expects. Most cases first check that the target is non-null, then finish or move an
 * activity, dismiss a dialog after telling its listener, start a purchase or ad load, or report an
 * analytics event. startActivitySafely is the shared path for launching an Intent. Both fields are
 * final, so the handler has no mutable state and one instance can serve repeated clicks.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;
import com.norsalix.art.activity.fragment.DeleteConfirmDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Objects;

public final class ClickActionHandler implements View.OnClickListener {

    // Selects which click action onClick performs.
    public final int actionId;
    /**
     * Object that the chosen case acts on. Each case casts it to its own type, so a target whose
     * type does not match its actionId makes onClick throw ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the action id second.
     */
    public ClickActionHandler(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    /**
     * A null intent is ignored. Any other intent goes to detectAdClick before startActivity, and
     * an ActivityNotFoundException from startActivity reaches the caller, which case 8 relies on.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written on every call, even when the intent then turns out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only cases 10 and 28 use this flag, and each sets it before reading it.
        boolean z;
        switch (this.actionId) {
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a.d((com.applovin.impl.mediation.debugger.ui.testmode.a) this.target, view);
                return;
            case 1:
                com.google.android.exoplayer2.ui.d.f holder = (com.google.android.exoplayer2.ui.d.f) this.target;
                com.google.android.exoplayer2.ui.d controlView = holder.this$0;
                // Rows 0 and 1 pass different adapters, i and k, to e with the same anchor. Every
                // other row calls dismiss on m.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == 0) {
                    com.google.android.exoplayer2.ui.d.d_2 adapter = controlView.i;
                    // requireNonNull throws NullPointerException when B is null, so e is only
                    // reached with a real anchor.
                    View anchor = Objects.requireNonNull(controlView.B);
                    controlView.e(adapter, anchor);
                    return;
                } else if (adapterPosition == 1) {
                    com.google.android.exoplayer2.ui.d.a adapter = controlView.k;
                    View anchor = Objects.requireNonNull(controlView.B);
                    controlView.e(adapter, anchor);
                    return;
                } else {
                    controlView.m.dismiss();
                    return;
                }
            case 3:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                // This check throws NullPointerException on a null target before any field is
                // read, and the same check guards most cases below.
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                ViewPager pager = badgeQuestActivity.pager;
                if (pager == null) {
                    // The call always throws, so the following throw null is never reached. It
                    // marks the pager as still unset.
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                // The page only moves when it is not already 0. For example, page 2 scrolls
                // smoothly back to 0, and page 0 is left alone.
                if (pager.getCurrentItem() != 0) {
                    // The field is read and null-checked again before setCurrentItem is called.
                    ViewPager currentPager = badgeQuestActivity.pager;
                    if (currentPager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    currentPager.setCurrentItem(0, true);
                }
                return;
            case 4:
                CardEventActivity cardEventActivity = (CardEventActivity) this.target;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                // While backPressBlocked is true the click does nothing, so the activity stays
                // open.
                if (!cardEventActivity.backPressBlocked) {
                    cardEventActivity.finish();
                }
                return;
            case 5:
                CropActivity cropActivity = (CropActivity) this.target;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                cropActivity.onBackPressed();
                return;
            case 6:
                DialogStylePromotionActivity promotionActivity = (DialogStylePromotionActivity) this.target;
                Intrinsics.checkNotNullParameter(promotionActivity, "this$0");
                // beforeFinish must run before finish so the activity can do its closing work
                // while it is still running.
                promotionActivity.beforeFinish();
                promotionActivity.finish();
                return;
            case 7:
                DiamondRewardFinishActivity rewardFinishActivity = (DiamondRewardFinishActivity) this.target;
                Intrinsics.checkNotNullParameter(rewardFinishActivity, "this$0");
                // An unset loadingAd makes the next call throw before the ad load starts.
                View loadingAdView = rewardFinishActivity.loadingAd;
                if (loadingAdView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                    throw null;
                }
                // The value 0 is View.VISIBLE, so the loading view appears before the load request
                // goes out.
                loadingAdView.setVisibility(0);
                rewardFinishActivity.adSpaceConfig.load(rewardFinishActivity, new RewardedAdCallback(rewardFinishActivity));
                // The event name is the event source followed by a suffix. For example, a source
                // of "home" gives "home_RewardsWindow_onClick".
                String eventName = StringBuilders.concat(rewardFinishActivity.eventSource, "_RewardsWindow_onClick");
                Bundle rewardBundle = BundleFactory.bundleOf("btn", "double rewards");
                EventTrackerHolder.Reporter.reportEvent(rewardBundle, eventName);
                return;
            case 8:
                HintsStoreActivity hintsStoreActivity = (HintsStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(hintsStoreActivity, "this$0");
                try {
                    // The URL opens in an external app. If no app can handle it,
                    // startActivitySafely lets the ActivityNotFoundException through to the catch
                    // below.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.publisher.example/paint_color_privacy.html"));
                    startActivitySafely(hintsStoreActivity, intent);
                } catch (ActivityNotFoundException e) {
                    // The toast uses the short duration, 0, to tell the user no browser was found.
                    ToastHelper.Companion.makeText(hintsStoreActivity, R.string.toast_message_no_browser, 0).show();
                }
                return;
            case 9:
                ((LogInActivity) this.target).finish();
                return;
            case 10:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                AppCompatTextView appCompatTextView = moduleDetailActivity.tvSubscribePrice;
                if (appCompatTextView != null) {
                    // The price text must be a plain integer, for example "120" gives 120. Any
                    // other text makes parseInt throw NumberFormatException.
                    int parseInt = Integer.parseInt(appCompatTextView.getText().toString());
                    DiamondViewModel diamondBalance = moduleDetailActivity.getDiamondModel();
                    // A missing diamond model counts as not enough diamonds.
                    if (diamondBalance != null && diamondBalance.hasEnoughDiamonds(parseInt)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        // With enough diamonds, a confirm dialog is shown under the tag
                        // "diamond_confirm". Its callback receives the same parsed price.
                        TaskPurchaseConfirm taskPurchaseConfirm = TaskPurchaseConfirm.Companion.newInstance(parseInt);
                        taskPurchaseConfirm.callback = new ModulePurchaseConfirmListener(moduleDetailActivity, parseInt);
                        FragmentManager supportFragmentManager = moduleDetailActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        taskPurchaseConfirm.show(supportFragmentManager, "diamond_confirm");
                        return;
                    }
                    // With too few diamonds, the store dialog opens only when the IAB diamond
                    // check passes. The insufficient-diamonds toast below is shown either way.
                    if (PromotionStoreDialog.Companion.isIabDiamondEnabled(moduleDetailActivity)) {
                        FragmentManager supportFragmentManager2 = moduleDetailActivity.getSupportFragmentManager();
                        PromotionDialogHelper.showStoreDialog(supportFragmentManager2, "this@ModuleDetailActivity.supportFragmentManager", "theme", supportFragmentManager2, "promotion_store_dialog");
                    }
                    ToastHelper.Companion.makeText(moduleDetailActivity, R.string.diamond_insufficient, 1).show();
                    return;
                }
                // This line is only reached when tvSubscribePrice is null, which is treated as an
                // unset property.
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribePrice");
                throw null;
            case 11:
                com.norsalix.art.activity.fragment.BaseDialogFragment basicDialog = (com.norsalix.art.activity.fragment.BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(basicDialog, "this$0");
                basicDialog.dismissAllowingStateLoss();
                return;
            case 12:
                ClearCacheDialogFragment clearCacheDialog = (ClearCacheDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(clearCacheDialog, "this$0");
                // The listener, if set, is told about the confirmation before the dialog closes.
                // With no listener the dialog still closes.
                ClearCacheDialogFragment.ClearCacheListener clearCacheListener = clearCacheDialog.listener;
                if (clearCacheListener != null) {
                    clearCacheListener.onConfirmed();
                }
                // dismissAllowingStateLoss closes the dialog even after its state has been saved,
                // where a plain dismiss would throw.
                clearCacheDialog.dismissAllowingStateLoss();
                return;
            case 13:
                com.norsalix.art.activity.fragment.ConstellationsFragment constellationsFragment = (com.norsalix.art.activity.fragment.ConstellationsFragment) this.target;
                Intrinsics.checkNotNullParameter(constellationsFragment, "this$0");
                constellationsFragment.dismissAllowingStateLoss();
                return;
            case 14:
                DeleteConfirmDialogFragment deleteConfirmDialog = (DeleteConfirmDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(deleteConfirmDialog, "this$0");
                DeleteConfirmDialogFragment.DeleteConfirmListener deleteConfirmListener = deleteConfirmDialog.listener;
                if (deleteConfirmListener != null) {
                    deleteConfirmListener.onConfirm();
                }
                deleteConfirmDialog.dismissAllowingStateLoss();
                return;
            case 15:
                BaseFragment eventPageFragment = (BaseFragment) this.target;
                Intrinsics.checkNotNullParameter(eventPageFragment, "this$0");
                eventPageFragment.scrollToTop();
                Bundle scrollBundle = BundleFactory.bundleOf("page", "event");
                EventTrackerHolder.Reporter.reportEvent(scrollBundle, "ScrollToTop_Button_onClick");
                return;
            case 16:
                com.norsalix.art.activity.fragment.FreeDiamondDialogFragment freeDiamondDialog = (com.norsalix.art.activity.fragment.FreeDiamondDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(freeDiamondDialog, "this$0");
                freeDiamondDialog.dismissAllowingStateLoss();
                return;
            case 17:
                com.norsalix.art.activity.fragment.ExitDetailConfirmDialog exitConfirmDialog = (com.norsalix.art.activity.fragment.ExitDetailConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(exitConfirmDialog, "this$0");
                // The listener is told, but this case does not dismiss the dialog itself.
                if (exitConfirmDialog.listener != null) exitConfirmDialog.listener.onExitConfirmed();
                return;
            case 18:
                com.norsalix.art.activity.fragment.DailyBadgeGuideDialog actionDialog = (com.norsalix.art.activity.fragment.DailyBadgeGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                com.norsalix.art.activity.fragment.AdListener actionListener = actionDialog.listener;
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                actionDialog.dismissAllowingStateLoss();
                return;
            case 19:
                com.norsalix.art.activity.fragment.BaseDialogFragment infoDialog = (com.norsalix.art.activity.fragment.BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismissAllowingStateLoss();
                return;
            case 20:
                DeleteConfirmDialogFragment promptDialog = (DeleteConfirmDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(promptDialog, "this$0");
                DeleteConfirmDialogFragment.DeleteConfirmListener promptListener = promptDialog.listener;
                if (promptListener != null) {
                    promptListener.onConfirm();
                }
                promptDialog.dismissAllowingStateLoss();
                return;
            case 21:
                com.norsalix.art.activity.fragment.BaseDialogFragment noticeDialog = (com.norsalix.art.activity.fragment.BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                noticeDialog.dismissAllowingStateLoss();
                return;
            case 22:
                com.norsalix.art.activity.fragment.PrizeWheelRewardDialog prizeWheelRewardDialog = (com.norsalix.art.activity.fragment.PrizeWheelRewardDialog) this.target;
                Intrinsics.checkNotNullParameter(prizeWheelRewardDialog, "this$0");
                prizeWheelRewardDialog.dismissAllowingStateLoss();
                // The dialog is closed first, then a cancel event is reported.
                Bundle cancelBundle = BundleFactory.bundleOf("btn_text", "cancel");
                EventTrackerHolder.Reporter.reportEvent(cancelBundle, "PrizeWheel_RewardAnim_onClick");
                return;
            case 23:
                PaintingTaskListContainerFragment taskListContainer = (PaintingTaskListContainerFragment) this.target;
                Intrinsics.checkNotNullParameter(taskListContainer, "this$0");
                taskListContainer.hidePlayingTimeGuide();
                return;
            case 24:
                com.norsalix.art.activity.fragment.BaseDialogFragment displayOnlyDialog = (com.norsalix.art.activity.fragment.BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(displayOnlyDialog, "this$0");
                // The click is consumed without any further action.
                return;
            case 25:
                PromotionStoreDialog promotionStoreDialog = (PromotionStoreDialog) this.target;
                Intrinsics.checkNotNullParameter(promotionStoreDialog, "this$0");
                // The product is looked up by its product id. The lookup may return null.
                Merchandise merchandise = MerchandiseRegistry.find("5.99usd_2000coins");
                // While a purchase is in progress, the click is ignored completely, and no event
                // is reported.
                if (!promotionStoreDialog.isPurchasing) {
                    // A purchase starts only when the product exists and its makePurchase flag is
                    // set. The event below is reported either way.
                    if (merchandise != null && merchandise.makePurchase) {
                        promotionStoreDialog.handlePurchase(new PurchaseRequest("5.99usd_2000coins", "inapp", merchandise));
                    }
                    // For example, a source of "store" gives the event name "store_onClick".
                    String clickEventName = StringBuilders.concat(promotionStoreDialog.getSource(), "_onClick");
                    Bundle purchaseBundle = BundleFactory.bundleOf("btn", "5.99");
                    EventTrackerHolder.Reporter.reportEvent(purchaseBundle, clickEventName);
                }
                return;
            case 26:
                com.norsalix.art.activity.fragment.BaseDialogFragment messageDialog = (com.norsalix.art.activity.fragment.BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                messageDialog.dismissAllowingStateLoss();
                return;
            case 27:
                DeleteConfirmDialogFragment confirmationDialog = (DeleteConfirmDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                DeleteConfirmDialogFragment.DeleteConfirmListener confirmationListener = confirmationDialog.listener;
                if (confirmationListener != null) {
                    confirmationListener.onConfirm();
                }
                confirmationDialog.dismissAllowingStateLoss();
                return;
            case 28:
                RewardLoadingDialog rewardLoadingDialog = (RewardLoadingDialog) this.target;
                Intrinsics.checkNotNullParameter(rewardLoadingDialog, "this$0");
                // The dialog acts only when a listener exists and canUseDiamond returns true.
                // Otherwise the click does nothing.
                RewardLoadingDialog.Listener listener = rewardLoadingDialog.getListener();
                z = listener != null && listener.canUseDiamond();
                if (z) {
                    // The listener is fetched again and null-checked before onAnimationFinished is
                    // called.
                    RewardLoadingDialog.Listener listener2 = rewardLoadingDialog.getListener();
                    if (listener2 != null) {
                        listener2.onAnimationFinished();
                    }
                    // Dismissing only while the fragment is added avoids closing a dialog that is
                    // no longer attached.
                    if (rewardLoadingDialog.isAdded()) {
                        rewardLoadingDialog.dismissAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every actionId without its own case ends up here, for example 2 or any value
                // above 28. Each of them needs a BaseDialogFragment target, which is then closed.
                BaseDialogFragment tipDialog = (BaseDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(tipDialog, "this$0");
                tipDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
