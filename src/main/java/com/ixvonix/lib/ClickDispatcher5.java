/*
 * A single click listener that runs one of 29 numbered actions, chosen by actionId, on the object
 * in target. onClick casts target to the type its branch expects, so pairing an id with the wrong
 * target type throws ClassCastException. Most branches do their UI work first and then report an
 * analytics event through EventTrackerHolder.Reporter. Any id outside 0 to 28 falls to the default
 * branch, which opens SettingsActivity for result through the static wrapper at the end.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import android.app.Activity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.PlanActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.SettingsActivity;
import androidx.fragment.app.DialogFragment;
import com.norsalix.art.activity.fragment.BaseActivityDialog;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.ExitConfirmDialog;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.OpenGiftDialogFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardAdCallback2;
import com.norsalix.art.activity.fragment.RewardClaimDialog;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.EventStorePropsView;
import com.norsalix.art.view.FuriousRacingTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ClickDispatcher5 implements View.OnClickListener {
    /**
     * Values 0 to 28 have their own branches; any other value, negative ones included, takes the
     * default.
     */
    public final int actionId;
    /**
     * The screen, dialog or holder the chosen action works on; its runtime type must match the
     * cast in that action's branch.
     */
    public final Object target;

    public ClickDispatcher5(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        // Assigned only in case 24, and only when the clicked view is a FuriousRacingTaskView.
        FuriousRacingTaskView furiousRacingTaskView = null;
        // Holds the precondition result in id 2 and in cases 8 and 12; each of those branches sets
        // it at most once.
        boolean shouldProceed = false;
        if (i == 0) {
            com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) this.target);
        } else if (i == 1) {
            com.inmobi.media.u7.a((com.inmobi.media.u7) this.target, view);
        } else if (i != 2) {

            switch (i) {
                case 3:
                    ChristmasPromotionActivity christmasPromotionActivity = (ChristmasPromotionActivity) this.target;

                    // The yearly plan is selected before the click is reported, with "from" set to
                    // the screen's source string.
                    christmasPromotionActivity.selectPlan(PremiumPlan.YEARLY);
                    Bundle yearBundle = BundleFactory.bundleOf("btn_text", "year");
                    yearBundle.putString("from", christmasPromotionActivity.getFromSource());
                    EventTrackerHolder.Reporter.reportEvent(yearBundle, "ChristmasPage_onClick");
                    break;
                case 4:
                    ChristmasPromotionStoreActivity christmasPromotionStoreActivity = (ChristmasPromotionStoreActivity) this.target;

                    christmasPromotionStoreActivity.updatePlan(PremiumPlan.WEEKLY);
                    break;
                case 5:
                    FragmentActivity coinBonusActivity = (FragmentActivity) this.target;

                    // The diamond store opens only when that feature is enabled for this activity,
                    // but the click is reported in both cases.
                    if (PromotionStoreDialog.Companion.isIabDiamondEnabled(coinBonusActivity)) {
                        FragmentManager storeFragmentManager = coinBonusActivity.getSupportFragmentManager();
                        // Uses the same "promotion_store_dialog" tag as case 12.
                        PromotionDialogHelper.showStoreDialog(storeFragmentManager, "supportFragmentManager", "finish", storeFragmentManager, "promotion_store_dialog");
                    }
                    EventTrackerHolder.Reporter.reportSimpleEvent("Library_DiamondStore_onClick");
                    break;
                case 6:
                    CropActivity cropActivity = (CropActivity) this.target;

                    // Tapping the option that is already selected does nothing, so the selection
                    // handler is not run again for it.
                    if (!view.isSelected()) {
                        cropActivity.onOptionSelected(view.getId());
                        break;
                    }
                    break;
                case 7:
                    DialogStylePromotionStoreActivity dialogStylePromotionStoreActivity = (DialogStylePromotionStoreActivity) this.target;

                    dialogStylePromotionStoreActivity.beforeFinish();
                    dialogStylePromotionStoreActivity.finish();
                    break;
                case 8:
                    EventStoreActivity eventStoreActivity = (EventStoreActivity) this.target;

                    EventStorePropsView eventStorePropsView = eventStoreActivity.props2000View;
                    // A purchase starts only when props2000View exists and is not yet purchased; a
                    // missing view counts as nothing to buy.
                    if (eventStorePropsView != null && !eventStorePropsView.isPurchased()) {
                        shouldProceed = true;
                    }
                    if (shouldProceed) {
                        BillingUtils billingUtils = eventStoreActivity.billingViewModel;
                        if (billingUtils != null) {
                            // "inapp" is the billing type for a one-time product; the handler
                            // passed here is bound to this activity.
                            BillingUtils.launchPurchase(billingUtils, eventStoreActivity, "0.99_2000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandlerOne(eventStoreActivity), 24);
                            break;
                        } else {
                            // billingViewModel is late-initialised, so clicking before it is set
                            // throws instead of silently skipping the purchase.
                            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                            throw null;
                        }
                    }
                    break;
                case 9:
                    PlanActivity planHolder = (PlanActivity) this.target;

                    // A disabled view is ignored. Otherwise the listener is notified first, then
                    // the "15_days" plan is selected and the screen closed.
                    if (view.isEnabled()) {
                        PlanActivity.Listener callback = planHolder.listener;
                        if (callback != null) {
                            callback.onPlanSelected();
                        }
                        planHolder.selectPlan("15_days");
                        planHolder.close();
                        break;
                    }
                    break;
                case 10:
                    InputDialog.DialogHolder inputHolder = (InputDialog.DialogHolder) this.target;
                    // The field's current text is submitted as is, including an empty string.
                    inputHolder.submit(inputHolder.input.getText().toString());
                    break;
                case 11:
                    HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = (HalloweenPromotionStoreActivity) this.target;

                    halloweenPromotionStoreActivity.openUrl("https://docs.example/paint_color_terms.html");
                    break;
                case 12:
                    ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;

                    DiamondViewModel diamondViewModel = moduleDetailActivity.getDiamondModel();
                    // The confirm dialog opens only when the diamond model exists and reports
                    // enough diamonds for the total price. With no model, the insufficient branch
                    // runs.
                    if (diamondViewModel != null && diamondViewModel.hasEnoughDiamonds(moduleDetailActivity.getTotalDiamondPrice())) {
                        shouldProceed = true;
                    }
                    if (shouldProceed) {
                        // The price is read once and given to both the dialog and its listener, so
                        // both use the same amount.
                        int price = moduleDetailActivity.getTotalDiamondPrice();
                        TaskPurchaseConfirm confirmDialog = TaskPurchaseConfirm.Companion.newInstance(price);
                        confirmDialog.callback = new ModulePurchaseConfirmListener(moduleDetailActivity, price);
                        FragmentManager supportFragmentManager = moduleDetailActivity.getSupportFragmentManager();
                        confirmDialog.show(supportFragmentManager, "diamond_confirm");
                        break;
                    } else {

                        // Not enough diamonds: the store is offered when enabled, and the
                        // insufficient-diamond toast is shown in either case.
                        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(moduleDetailActivity)) {
                            FragmentManager supportFragmentManager = moduleDetailActivity.getSupportFragmentManager();
                            PromotionDialogHelper.showStoreDialog(supportFragmentManager, "this@ModuleDetailActivity.supportFragmentManager", "theme", supportFragmentManager, "promotion_store_dialog");
                        }
                        ToastHelper.Companion.makeText(moduleDetailActivity, R.string.diamond_insufficient, 1).show();
                        break;
                    }
                case 13:
                    PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity = (PlayingTimeTaskFinishActivity) this.target;

                    // The reward notice is shown before the diamonds are added, and the claim is
                    // reported after both.
                    playingTimeTaskFinishActivity.showRewardNotify();
                    playingTimeTaskFinishActivity.addDiamonds();

                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "claim"), "TimeSpend_CoinBonus_onClick");
                    break;
                case 14:
                    PuzzleEventActivity puzzleEventActivity = (PuzzleEventActivity) this.target;

                    puzzleEventActivity.onPosterClick();
                    break;
                case 15:
                    SearchActivity searchActivity = (SearchActivity) this.target;

                    // Retries the last query and reports it as the error screen's try-again
                    // button.
                    searchActivity.performSearch(searchActivity.lastQuery);

                    EventTrackerHolder.Reporter.reportSimpleEvent("ErrorMessage_TryAgainButton_onClick");
                    break;
                case 16:
                    SettingsActivity settingsActivity = (SettingsActivity) this.target;

                    ClearCacheDialogFragment clearCacheDialogFragment = new ClearCacheDialogFragment();
                    // Not cancelable, so back presses and outside taps do not close it; the
                    // listener holds the settings activity.
                    clearCacheDialogFragment.setCancelable(false);
                    clearCacheDialogFragment.listener = new SettingsPermissionCallback(settingsActivity);
                    FragmentManager dialogFragmentManager = settingsActivity.getSupportFragmentManager();
                    clearCacheDialogFragment.show(dialogFragmentManager, "clear_cache_dialog");

                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", "clear cache"), "Settings_onClick");
                    break;
                case 17:
                    Activity themeRewardActivity = (Activity) this.target;

                    // finish only requests the close, so the intent is still readable afterwards.
                    // A missing extra_theme_id is reported as an empty themeKey.
                    themeRewardActivity.finish();
                    Bundle bundle = new Bundle();
                    String stringExtra = themeRewardActivity.getIntent().getStringExtra("extra_theme_id");
                    bundle.putString("themeKey", stringExtra == null ? "" : stringExtra);
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_GiftDialog_Button_onClick");
                    break;
                case 18:
                    DailyGuideDialog dailyGuideDialog = (DailyGuideDialog) this.target;

                    GuideListener guideListener = dailyGuideDialog.listener;
                    // The listener is optional; the dialog is dismissed whether or not one is set.
                    // Cases 19 and 25 follow the same pattern.
                    if (guideListener != null) {
                        guideListener.onClose();
                    }
                    // dismissAllowingStateLoss does not throw when the click arrives after the
                    // host has saved its state.
                    dailyGuideDialog.dismissAllowingStateLoss();
                    break;
                case 19:
                    DailyRewardDialog dailyRewardDialog = (DailyRewardDialog) this.target;

                    DailyRewardDialog.RewardDialogListener rewardDialogListener = dailyRewardDialog.listener;
                    if (rewardDialogListener != null) {
                        // The listener is told false before the dismissal, and the reward type
                        // name goes into the claim event.
                        rewardDialogListener.onStateChanged(false);
                    }
                    dailyRewardDialog.dismissAllowingStateLoss();
                    Bundle claimBundle = new Bundle();
                    claimBundle.putString("type", dailyRewardDialog.getRewardTypeName());
                    claimBundle.putString("button", "claim");
                    EventTrackerHolder.Reporter.reportEvent(claimBundle, "CheckinEvent_DailyReward_onClick");
                    break;
                case 20:
                    ConstellationFinishDialogFragment constellationFinishDialogFragment = (ConstellationFinishDialogFragment) this.target;

                    constellationFinishDialogFragment.dismissAllowingStateLoss();

                    Bundle closeBundle = BundleFactory.bundleOf("button", "close");
                    EventTrackerHolder.Reporter.reportEvent(closeBundle, "GachaEvent_GetGiftDialog_onClick");
                    break;
                case 21:
                    TaskPurchaseConfirm taskPurchaseConfirm = (TaskPurchaseConfirm) this.target;

                    taskPurchaseConfirm.dismissAllowingStateLoss();
                    break;
                case 22:
                    EasterFragment easterFragment = (EasterFragment) this.target;

                    easterFragment.showRedeemConfirm("redeem_pic");
                    break;
                case 23:
                    ExitDetailConfirmDialog exitDetailConfirmDialog = (ExitDetailConfirmDialog) this.target;

                    exitDetailConfirmDialog.dismissAllowingStateLoss();
                    break;
                case 24:
                    ExitConfirmDialog exitConfirmDialog = (ExitConfirmDialog) this.target;

                    // Only a FuriousRacingTaskView carries a task brief. Any other view, or one
                    // with no brief, makes the click do nothing and report nothing.
                    if (view instanceof FuriousRacingTaskView) {
                        furiousRacingTaskView = (FuriousRacingTaskView) view;
                    }
                    if (furiousRacingTaskView != null) {
                        PaintingTaskBrief taskBrief = furiousRacingTaskView.getTaskBrief();
                        if (taskBrief != null) {
                            exitConfirmDialog.onTaskClick(taskBrief);

                            Bundle cardBundle = new Bundle();
                            // The card is reported by the task's id.
                            cardBundle.putString("cardName", taskBrief.getId());
                            EventTrackerHolder.Reporter.reportEvent(cardBundle, "RacingEvent_Image_onClick");
                            break;
                        }
                    }
                    break;
                case 25:
                    OpenGiftDialogFragment openGiftDialogFragment = (OpenGiftDialogFragment) this.target;

                    OpenGiftDialogFragment.OpenGiftListener openGiftListener = openGiftDialogFragment.listener;
                    if (openGiftListener != null) {
                        openGiftListener.onOpen();
                    }
                    openGiftDialogFragment.dismissAllowingStateLoss();
                    break;
                case 26:
                    BaseActivityDialog baseActivityDialog = (BaseActivityDialog) this.target;

                    FragmentActivity activity = baseActivityDialog.getActivity();
                    // When the dialog is detached, getActivity returns null and no ad is shown,
                    // but the click is still tracked as "double".
                    if (activity != null) {
                        View loadingView = baseActivityDialog.loadingView;
                        if (loadingView != null) {
                            // 0 is View.VISIBLE: the loading view shows while the ad loader shows
                            // the ad, with a callback bound to this dialog and activity.
                            loadingView.setVisibility(0);
                            baseActivityDialog.adLoader.show(activity, new com.norsalix.art.activity.fragment.ActivityDialogRewardCallback(baseActivityDialog, activity));
                        } else {
                            // loadingView is late-initialised; an unset view throws here.
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                    }
                    baseActivityDialog.trackClick("double");
                    break;
                case 27:
                    DialogFragment journeyTaskListFragment = (DialogFragment) this.target;

                    journeyTaskListFragment.dismissAllowingStateLoss();
                    break;
                case 28:
                    MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;

                    // The scroll happens before the pager check, so an unset pager throws only
                    // after the list has scrolled.
                    myWorksFragment.scrollToTop();
                    ViewPager viewPager = myWorksFragment.pager;
                    if (viewPager != null) {
                        int currentItem = viewPager.getCurrentItem();
                        // Maps the pager index to the reported page name: 0 gives "in progress", 1
                        // gives "achieve", and any other index, such as 2, gives "collect".
                        String page = currentItem != 0 ? currentItem != 1 ? "collect" : "achieve" : "in progress";

                        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("page", page), "ScrollToTop_Button_onClick");
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                default:
                    FragmentActivity fragmentActivity = (FragmentActivity) this.target;

                    // Request code 113 is passed through the wrapper below, so the result returns
                    // to this activity's onActivityResult.
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(fragmentActivity, new Intent(fragmentActivity, SettingsActivity.class), 113);
                    EventTrackerHolder.Reporter.reportSimpleEvent("Tab_MyWorks_Settings_onClick");
                    break;
            }
        } else {
            AddWidgetActivity addWidgetActivity = (AddWidgetActivity) this.target;

            // The reward triple is read before the check, even when it is not used; its third
            // value is the hint count.
            kotlin.Triple<Integer, Integer, Integer> hintReward = FirebaseRemoteConfigManager.Companion.getInstance().getWidgetHintReward();

            View hintView = addWidgetActivity.hintView;
            // The reward dialog opens only when the hint view exists and is selected; the click is
            // reported in every case.
            if (hintView != null && hintView.isSelected()) {
                shouldProceed = true;
            }

            if (shouldProceed) {
                int intValue = ((Number) hintReward.getThird()).intValue();

                RewardClaimDialog rewardClaimDialog = new RewardClaimDialog();
                Bundle rewardArgs = new Bundle();
                rewardArgs.putString("reward_type", "hint");
                // For example, a third value of 3 opens a dialog with reward_type "hint" and
                // reward_count 3.
                rewardArgs.putInt("reward_count", intValue);
                rewardClaimDialog.setArguments(rewardArgs);
                // Not cancelable, so the dialog cannot be closed with back or an outside tap.
                rewardClaimDialog.setCancelable(false);
                FragmentManager supportFragmentManager = addWidgetActivity.getSupportFragmentManager();
                rewardClaimDialog.show(supportFragmentManager, "widget_hint_reward");
            }
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("Button", "hint"), "AddWidget_Reward_onClick");
        }
    }

    /**
     * Logs the call and returns without starting anything when the intent is null. Otherwise it
     * passes the intent to BrandSafetyUtils.detectAdClick, then starts the activity for result
     * with the given request code.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        componentActivity.startActivityForResult(intent, i);
    }
}
