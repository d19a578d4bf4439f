/*
 * Routes a click to one of many screen-specific handlers, chosen by an integer selector that is
 * fixed when the listener is built. The target object is cast to the type that handler expects.
 * Each branch first checks that the target is non-null, then finishes or dismisses a screen,
 * starts a purchase or rewarded-ad flow, opens another activity, or changes view state, and most
 * branches then report an analytics event through EventTrackerHolder.Reporter. The caller must
 * pair target and selector correctly, because a mismatched type throws ClassCastException at click
 * time. Any throwable raised in a branch leaves onClick unchanged through rethrow, and the two
 * static helpers log and inspect an intent before starting an activity from a context or a
 * fragment.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PlanActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.BadgeDialogFragment;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.RewardVideoCallback;
import com.norsalix.art.activity.fragment.RewardVideoDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;
import com.norsalix.art.activity.fragment.UnlockDailyBadgeFragment;
import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.norsalix.art.activity.fragment.UnlockGuideDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves many unrelated screens. Each instance is immutable and always runs the
 * same branch, so a view that needs a different action needs a new instance with another selector.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Receives the click's effects. Its runtime type must match the cast in the branch chosen by
     * selector, for example a CropActivity for 8 or a FragmentActivity for 26.
     */
    public final Object  target;
    /**
     * Chooses the switch branch. Values 0, 1 and 3 to 28 have their own cases, while 2, negative
     * values and values above 28 fall to the default branch, which expects an
     * UnlockGuideDialogFragment.
     */
    public final int selector;

    /**
     * Runs exactly one branch for selector and returns. The view argument is read only by the
     * card-event branch, which needs the clicked task tile, and by the plan branch, which ignores
     * clicks on a disabled view. Every branch starts with Intrinsics.checkNotNullParameter, so a
     * null target throws NullPointerException before any side effect.
     */
    @Override
    public final void onClick(View view) {
        // Wraps the whole dispatch so that any throwable, checked or not, reaches the catch below
        // and is thrown again as it is.
        try {
            switch (selector) {
                case 0: {
                    com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreHolder = (com.chad.library.adapter.base.module.BaseLoadMoreModule) target;
                    Intrinsics.checkNotNullParameter(loadMoreHolder, "this$0");
                    // Shifts the load-more status ordinal up by one, so ordinal 0 becomes 1 and
                    // ordinal 2 becomes 3. The branches below start loading only for these two
                    // values.
                    int state = loadMoreHolder.getLoadMoreStatus().ordinal() + 1;
                    // A value of 3 always reaches loadMoreToLoading, because the nested test
                    // against 2 cannot fail once the value is 3.
                    if (state == 3) {
                        if (state != 2) {
                            // The footer row sits just past the last item and is redrawn for the
                            // new state; the load runs in a later frame, after the footer redraw,
                            // through the list's message queue. If the adapter has no attached
                            // list, nothing is posted and the state stays 2.
                            loadMoreHolder.loadMoreToLoading();
                            return;
                        }
                        return;
                    } else if (state != 1 || state == 2) {
                        return;
                    } else {
                        loadMoreHolder.loadMoreToLoading();
                        return;
                    }
                }
                case 1:
                    // Hands the target to a static method of the same class. The cast throws
                    // ClassCastException if the target is any other type.
                    com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) target);
                    return;
                case 3:
                    AddWidgetActivity addWidgetActivity = (AddWidgetActivity) target;
                    int addWidgetRequestCode = 0;
                    Intrinsics.checkNotNullParameter(addWidgetActivity, "this$0");
                    // The activity owns the whole reward flow; this branch only forwards the click
                    // to it.
                    addWidgetActivity.onAdRewardClick();
                    return;
                case 4:
                    BadgeEventActivity badgeEventActivity = (BadgeEventActivity) target;
                    int badgeEventRequestCode = 0;
                    Intrinsics.checkNotNullParameter(badgeEventActivity, "this$0");
                    // Finishes the activity on click, with no analytics and no result set here.
                    badgeEventActivity.finish();
                    return;
                case 5:
                    CardEventActivity cardEventActivity = (CardEventActivity) target;
                    String cardEventTag = "CardEventActivity";
                    Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                    // Only a click on a CardEventTaskView does anything. Any other view, or a tile
                    // with no task brief, ends the branch without feedback or analytics.
                    CardEventTaskView taskView = view instanceof CardEventTaskView ? (CardEventTaskView) view : null;
                    if (taskView != null) {
                        PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                        if (taskBrief == null) {
                            return;
                        }
                        CardEventInfo cardEventInfo = cardEventActivity.cardEventInfo;
                        if (cardEventInfo != null) {
                            // While the activity blocks back presses, tile clicks are ignored
                            // entirely, including the analytics event at the end of this branch.
                            if (cardEventActivity.backPressBlocked) {
                                return;
                            }
                            // A locked tile only shows a toast with the constellation_locked
                            // message. It skips the task and also skips the
                            // CardEvent_Image_onClick report below, which runs only for unlocked
                            // tiles.
                            if (taskView.getLocked()) {
                                int toastDuration = ToastHelper.DEFAULT_DURATION;
                                ToastHelper toast = ToastHelper.Companion.makeText(cardEventActivity, R.string.constellation_locked, 1);
                                // The message view is looked up in the activity's own layout, and
                                // its gravity changes only when that lookup yields a TextView.
                                View findViewById = cardEventActivity.findViewById(android.R.id.message);
                                TextView textView = findViewById instanceof TextView ? (TextView) findViewById : null;
                                if (textView != null) {
                                    textView.setGravity(17);
                                }
                                toast.show();
                            } else {
                                CardEventInfo cardEventInfo2 = cardEventActivity.cardEventInfo;
                                if (cardEventInfo2 != null) {
                                    // A finished task opens its detail dialog instead of starting
                                    // again. If the same id is still in processingTaskIds, only a
                                    // log line is written.
                                    if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                                        String id = taskBrief.getId();
                                        if (cardEventActivity.processingTaskIds.contains(id)) {
                                            TaskLogger.logMessage("Task ", id, " is in processing.", "CardEventActivity");
                                        } else {
                                            String taskDetailTag = TaskDetailDialogFragment.TAG;
                                            // The dialog is made non-cancelable, so back or an
                                            // outside touch cannot close it. It is shown under the
                                            // tag task_detail_dialog in the activity's support
                                            // fragment manager.
                                            TaskDetailDialogFragment create = TaskDetailDialogFragment.TaskDetailFactory.create(id, taskBrief, 2);
                                            create.setCancelable(false);
                                            FragmentManager supportFragmentManager = cardEventActivity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                            create.show(supportFragmentManager, "task_detail_dialog");
                                        }
                                    } else {
                                        FeatureGate.INSTANCE.getClass();
                                        // With the feature gate off, every unfinished unlocked
                                        // tile starts at once, with no unlock or ad check.
                                        if (FeatureGate.isTaskUnlocked) {
                                            List<UnlockTaskInfo> list = cardEventActivity.unlockTaskInfos;
                                            boolean isCollection = list instanceof Collection;
                                            boolean isUnlocking = false;
                                            // Scans linearly for a pending unlock whose taskId
                                            // equals this task's id. The scan stops at the first
                                            // match, and an empty list leaves isUnlocking false.
                                            if (!isCollection || !list.isEmpty()) {
                                                Iterator<UnlockTaskInfo> it = list.iterator();
                                                while (true) {
                                                    if (it.hasNext()) {
                                                        if (Intrinsics.areEqual(it.next().taskId, taskBrief.getId())) {
                                                            isUnlocking = true;
                                                            break;
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }
                                            // The task starts directly when any of three tests
                                            // passes: an unlock is pending for it, its id is in
                                            // the saved unlocked list, or the event id equals the
                                            // debugging card event key. Otherwise the ad rules
                                            // decide.
                                            if (isUnlocking || cardEventInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().contains(taskBrief.getId()) || Intrinsics.areEqual(EventItem.debuggingCardEventKey, cardEventInfo2.getId())) {
                                                cardEventActivity.startTask(taskBrief);
                                            } else {
                                                AdDisplayRules adDisplayRules = AdDisplayRules.INSTANCE;
                                                adDisplayRules.getClass();
                                                // If the ad rule for ad_special_card declines, or
                                                // the user is premium, the task starts free. Only a
                                                // non-premium user under an active rule goes through
                                                // the loading view and the timerPrimary load, whose
                                                // PurchaseResultListener receives the activity and
                                                // the task brief.
                                                if (AdDisplayRules.shouldShowAd(cardEventActivity, "ad_special_card", true)) {
                                                    // The billing view model must be set by now. When it
                                                    // is null, Intrinsics.throwUninitializedPropertyAccessException throws, so the task neither
                                                    // starts nor shows a loading view.
                                                    if (cardEventActivity.billingViewModel == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                                        throw null;
                                                    } else if (!BillingUtils.isPremium(cardEventActivity)) {
                                                        View loadingView = cardEventActivity.loadingView;
                                                        if (loadingView != null) {
                                                            // The loading view is made visible before the load
                                                            // starts. A missing loading view throws instead, so
                                                            // no load begins.
                                                            loadingView.setVisibility(0);
                                                            cardEventActivity.timerPrimary.load(cardEventActivity, new PurchaseResultListener(cardEventActivity, taskBrief));
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        cardEventActivity.startTask(taskBrief);
                                                    }
                                                } else {
                                                    cardEventActivity.startTask(taskBrief);
                                                }
                                            }
                                        } else {
                                            cardEventActivity.startTask(taskBrief);
                                        }
                                    }
                                }
                                // Runs for every unlocked tile that has event info: the task
                                // started, a dialog opened, a load began, or only a log line was
                                // written. The bundle pairs the task id as cardName with the event
                                // id as eventKey.
                                Context appContext = EventTrackerHolder.appContext;
                                Bundle bundle = new Bundle();
                                bundle.putString("cardName", taskBrief.getId());
                                bundle.putString("eventKey", cardEventInfo.getId());
                                AnalyticsUnit bundleSizeEvaluator = AnalyticsUnit.UNIT;
                                String eventName = "CardEvent_Image_onClick";
                                EventTrackerHolder.Reporter.reportEvent(bundle, eventName);
                            }
                        }
                    }
                    return;
                case 6:
                    ChristmasPromotionActivity christmasPromotionActivity = (ChristmasPromotionActivity) target;
                    int christmasRequestCode = 0;
                    Intrinsics.checkNotNullParameter(christmasPromotionActivity, "this$0");
                    // Selects the weekly plan first, then reports the click with btn_text week and
                    // the activity's source as from.
                    christmasPromotionActivity.selectPlan(PremiumPlan.WEEKLY);
                    Context christmasContext = EventTrackerHolder.appContext;
                    Bundle weekBundle = BundleFactory.bundleOf("btn_text", "week");
                    weekBundle.putString("from", christmasPromotionActivity.getFromSource());
                    AnalyticsUnit bundleSizeEvaluator2 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(weekBundle, "ChristmasPage_onClick");
                    return;
                case 7:
                    ChristmasPromotionStoreActivity christmasPromotionStoreActivity = (ChristmasPromotionStoreActivity) target;
                    int christmasStoreRequestCode = 0;
                    Intrinsics.checkNotNullParameter(christmasPromotionStoreActivity, "this$0");
                    try {
                        // Opens the policy page in whatever app handles a VIEW intent. The intent
                        // here is never null, so the helper always reaches startActivity.
                        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://doc.studio.example/paint_color_privacy.html"));
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(christmasPromotionStoreActivity, intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        int noBrowserDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(christmasPromotionStoreActivity, R.string.toast_message_no_browser, 0).show();
                        return;
                    }
                case 8:
                    CropActivity cropActivity = (CropActivity) target;
                    Bitmap.CompressFormat compressFormat = CropActivity.COMPRESS_FORMAT;
                    Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                    View ratio43View = cropActivity.tvRatio4_3;
                    if (ratio43View != null) {
                        // Clicking the 4:3 option when it is already selected does nothing.
                        // Otherwise the 1:1 option is deselected before 4:3 is selected, so only
                        // one of the two stays highlighted.
                        if (!ratio43View.isSelected()) {
                            View ratio11View = cropActivity.tvRatio1_1;
                            if (ratio11View != null) {
                                ratio11View.setSelected(false);
                                View selectedRatio43View = cropActivity.tvRatio4_3;
                                if (selectedRatio43View != null) {
                                    selectedRatio43View.setSelected(true);
                                    // Forwards the choice by clicking the second entry of
                                    // ratioViews. getOrNull returns null when the list has fewer
                                    // than two entries, and then no ratio click happens even
                                    // though the selection has already changed.
                                    View ratioView = (ViewGroup) CollectionsKt.getOrNull(1, cropActivity.ratioViews);
                                    if (ratioView != null) {
                                        ratioView.performClick();
                                        return;
                                    }
                                    return;
                                }
                                // Each missing view field throws
                                // UninitializedPropertyAccessException naming the field. Any
                                // selection changes made earlier in this branch stay in place.
                                Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                            throw null;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                    throw null;
                case 9:
                    DailyDetailActivity dailyDetailActivity = (DailyDetailActivity) target;
                    int dailyDetailRequestCode = 0;
                    Intrinsics.checkNotNullParameter(dailyDetailActivity, "this$0");
                    // Finishes the activity with no further work on this click.
                    dailyDetailActivity.finish();
                    return;
                case 10:
                    DialogStylePromotionActivity dialogStylePromotionActivity = (DialogStylePromotionActivity) target;
                    int dialogPromotionRequestCode = 0;
                    Intrinsics.checkNotNullParameter(dialogStylePromotionActivity, "this$0");
                    // Ignores the click while purchasing is blocked or a purchase is already in
                    // progress.
                    if (dialogStylePromotionActivity.isPurchaseBlocked() || dialogStylePromotionActivity.isPurchasing) {
                        return;
                    }
                    // The current plan's product id must be known to MerchandiseRegistry; an
                    // unknown id makes the click do nothing.
                    Merchandise find = MerchandiseRegistry.find(dialogStylePromotionActivity.premiumPlan.productId);
                    if (find != null) {
                        // The request carries the plan's product id, SKU type and matched
                        // merchandise. The second argument is passed as null.
                        dialogStylePromotionActivity.startPurchase(new PurchaseRequest(dialogStylePromotionActivity.premiumPlan.productId, dialogStylePromotionActivity.premiumPlan.skuType, find), null);
                        return;
                    }
                    return;
                case 11:
                    PlanActivity planActivity = (PlanActivity) target;
                    kotlin.Triple<Integer, Integer, Integer> triple = PlanActivity.DEFAULT_VALUES;
                    Intrinsics.checkNotNullParameter(planActivity, "this$0");
                    // A disabled view gets no response. When the view is enabled, the listener is
                    // told first, then the 7_days plan is selected, and then the screen closes, in
                    // that order.
                    if (view.isEnabled()) {
                        PlanActivity.Listener listener = planActivity.listener;
                        if (listener != null) {
                            listener.onPlanSelected();
                        }
                        planActivity.selectPlan("7_days");
                        planActivity.close();
                        return;
                    }
                    return;
                case 12:
                    InputDialog.DialogHolder dialogHolder = (InputDialog.DialogHolder) target;
                    int viewType = InputDialog.DialogHolder.VIEW_TYPE;
                    Intrinsics.checkNotNullParameter(dialogHolder, "this$0");
                    // Submits the input's current text as a string, which may be empty. No
                    // trimming or validation happens here.
                    dialogHolder.submit(dialogHolder.input.getText().toString());
                    return;
                case 13:
                    HalloweenPromotionActivity halloweenPromotionActivity = (HalloweenPromotionActivity) target;
                    boolean halloweenShowing = HalloweenPromotionActivity.isShowing;
                    Intrinsics.checkNotNullParameter(halloweenPromotionActivity, "this$0");
                    // Selects the discounted yearly plan. The report uses the same event name as
                    // the Christmas page, with btn_text set to year.
                    halloweenPromotionActivity.selectPlan(PremiumPlan.YEARLY_DISCOUNT);
                    Context halloweenContext = EventTrackerHolder.appContext;
                    Bundle yearBundle = BundleFactory.bundleOf("btn_text", "year");
                    yearBundle.putString("from", halloweenPromotionActivity.getFromSource());
                    AnalyticsUnit bundleSizeEvaluator5 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(yearBundle, "ChristmasPage_onClick");
                    return;
                case 14:
                    HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = (HalloweenPromotionStoreActivity) target;
                    int halloweenStoreRequestCode = 0;
                    Intrinsics.checkNotNullParameter(halloweenPromotionStoreActivity, "this$0");
                    if (halloweenPromotionStoreActivity.isPurchaseBlocked() || halloweenPromotionStoreActivity.isPurchasing) {
                        return;
                    }
                    // Buys a fixed in-app product rather than a plan field. If the registry has no
                    // entry for that id, the click does nothing.
                    Merchandise find2 = MerchandiseRegistry.find("6.99_remove_ads");
                    if (find2 != null) {
                        halloweenPromotionStoreActivity.startPurchase(new PurchaseRequest("6.99_remove_ads", "inapp", find2), null);
                        return;
                    }
                    return;
                case 15:
                    PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity = (PlayingTimeTaskFinishActivity) target;
                    List<ModuleItem> adModules = PlayingTimeTaskFinishActivity.adLocations;
                    Intrinsics.checkNotNullParameter(playingTimeTaskFinishActivity, "this$0");
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.getClass();
                    // Two ad paths serve the playing_time placement: one when AdManager.isEnabled
                    // reports it enabled, and a module-based path otherwise. In each path a ready
                    // ad is shown at once, while an ad that is not ready is loaded as a timer runs
                    // and a loading view is shown.
                    if (AdManager.isEnabled("playing_time")) {
                        FirstAdListener firstAdListener = new FirstAdListener(playingTimeTaskFinishActivity);
                        if (AdStateHelper.isReady("playing_time")) {
                            // The listener is registered before show is called. A shown ad is also
                            // recorded against ad_hint, which the load path below does not do.
                            AdStateHelper.setCallback(firstAdListener, "playing_time");
                            UnlockAdLoader.show("playing_time", true, 4);
                            AdDisplayRules adDisplayRules2 = AdDisplayRules.INSTANCE;
                            adDisplayRules2.getClass();
                            AdDisplayRules.recordAdShown("ad_hint");
                        } else {
                            // The load starts before the callback is set. Then the activity's
                            // autoCloseTimer starts and the loading view becomes visible.
                            UnlockAdLoader.load(playingTimeTaskFinishActivity, "playing_time", true, 4);
                            AdStateHelper.setCallback(firstAdListener, "playing_time");
                            playingTimeTaskFinishActivity.autoCloseTimer.start();
                            View loadingAdView = playingTimeTaskFinishActivity.loadingAdView;
                            if (loadingAdView != null) {
                                loadingAdView.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                                throw null;
                            }
                        }
                    } else {
                        SecondAdListener secondAdListener = new SecondAdListener(playingTimeTaskFinishActivity);
                        List<ModuleItem> placementModules = PlayingTimeTaskFinishActivity.adLocations;
                        if (AdManager.isAdReady(playingTimeTaskFinishActivity, placementModules)) {
                            // A ready ad from the module list is shown at once with
                            // SecondAdListener.
                            AdManager.showAd(playingTimeTaskFinishActivity, "playing_time", placementModules, secondAdListener);
                        } else {
                            AdManager.loadAd(adManager, playingTimeTaskFinishActivity, "playing_time", placementModules);
                            (playingTimeTaskFinishActivity.countDownTimer = new RewardCountDownTimer(playingTimeTaskFinishActivity, secondAdListener)).start();
                            View loadingAdView2 = playingTimeTaskFinishActivity.loadingAdView;
                            if (loadingAdView2 != null) {
                                loadingAdView2.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                                throw null;
                            }
                        }
                    }
                    // Reported after either ad path, unless a missing loadingAdView has already
                    // thrown.
                    Context bonusContext = EventTrackerHolder.appContext;
                    Bundle bonusBundle = BundleFactory.bundleOf("button", "double");
                    AnalyticsUnit bonusEvaluator = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bonusBundle, "TimeSpend_CoinBonus_onClick");
                    return;
                case 16:
                    PuzzleEventActivity puzzleEventActivity = (PuzzleEventActivity) target;
                    int puzzleEventRequestCode = 0;
                    Intrinsics.checkNotNullParameter(puzzleEventActivity, "this$0");
                    // Finishes the activity with no further work on this click.
                    puzzleEventActivity.finish();
                    return;
                case 17:
                    SearchActivity searchActivity = (SearchActivity) target;
                    int searchRequestCode = 0;
                    Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                    // Clears the search text, moves focus to the field, then asks for the
                    // keyboard. Each step reads the field again and throws if it is unset.
                    AppCompatEditText appCompatEditText = searchActivity.searchInput;
                    if (appCompatEditText != null) {
                        appCompatEditText.setText("", TextView.BufferType.NORMAL);
                        AppCompatEditText appCompatEditText2 = searchActivity.searchInput;
                        if (appCompatEditText2 != null) {
                            appCompatEditText2.requestFocus();
                            AppCompatEditText appCompatEditText3 = searchActivity.searchInput;
                            if (appCompatEditText3 != null) {
                                // If the system service is not an InputMethodManager, the keyboard
                                // is not requested, but the text has still been cleared and
                                // focused.
                                Object systemService = searchActivity.getSystemService("input_method");
                                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                                if (inputMethodManager != null) {
                                    inputMethodManager.showSoftInput(appCompatEditText3, 0);
                                    return;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                    throw null;
                case 18:
                    TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) target;
                    boolean taskFinishedShowing = TaskFinishedWithRecommendListActivity.isShowing;
                    Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                    // Logs the activity's recommend info with finishedpage as the label; nothing
                    // else happens on this click.
                    RecommendLogger.log(taskFinishedWithRecommendListActivity, taskFinishedWithRecommendListActivity.recommendInfo, "finishedpage");
                    return;
                case 19:
                    UnlockDialogFragment unlockDialogFragment = (UnlockDialogFragment) target;
                    int unlockRequestCode = UnlockDialogFragment.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(unlockDialogFragment, "this$0");
                    // An already unlocked item only applies through the callback and reports
                    // btn_text apply. A locked item starts a rewarded ad and reports btn_text
                    // watch.
                    if (unlockDialogFragment.unlocked) {
                        UnlockDialogFragment.Callback callback = unlockDialogFragment.callback;
                        if (callback != null) {
                            callback.onApply();
                        }
                        Context context = EventTrackerHolder.appContext;
                        String applyEventName = UnlockDialogFragment.eventName(unlockDialogFragment.unlocked, true);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("from", unlockDialogFragment.fromSource);
                        bundle2.putString("btn_text", "apply");
                        AnalyticsUnit bundleSizeEvaluator6 = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(bundle2, applyEventName);
                    } else {
                        // With no host activity no ad is requested, but the watch event below is
                        // still reported.
                        FragmentActivity activity = unlockDialogFragment.getActivity();
                        if (activity != null) {
                            AdManager adManager2 = AdManager.INSTANCE;
                            adManager2.getClass();
                            if (AdManager.isEnabled("unlock")) {
                                // Each click creates a new BooleanHolder that is shared only with
                                // the listener built alongside it.
                                BooleanHolder booleanHolder = new BooleanHolder();
                                RewardAdListener rewardAdListener = new RewardAdListener(unlockDialogFragment, booleanHolder, activity);
                                // A ready ad is shown with the listener already registered.
                                // Otherwise loading starts, the listener is attached, a countdown
                                // starts, and the fragment shows its loading state.
                                if (AdStateHelper.isReady("unlock")) {
                                    AdStateHelper.setCallback(rewardAdListener, "unlock");
                                    UnlockAdLoader.show("unlock", false, 6);
                                } else {
                                    UnlockAdLoader.load(activity, "unlock", false, 12);
                                    AdStateHelper.setCallback(rewardAdListener, "unlock");
                                    new RewardCountdownTimer(unlockDialogFragment, activity).start();
                                    unlockDialogFragment.showLoading(true);
                                }
                            } else {
                                // This module-based path runs when the unlock placement is not
                                // enabled in AdManager. The countdown receives the same modules
                                // and listener as the show call.
                                BooleanHolder booleanHolder2 = new BooleanHolder();
                                List<ModuleItem> unlockModules = unlockDialogFragment.adModules;
                                RewardAdListener2 rewardAdListener2 = new RewardAdListener2(unlockDialogFragment, booleanHolder2, activity);
                                if (AdManager.isAdReady(activity, unlockModules)) {
                                    AdManager.showAd(activity, "unlock", unlockModules, rewardAdListener2);
                                } else {
                                    AdManager.loadAd(adManager2, activity, "unlock", unlockModules);
                                    new RewardCountdown(unlockDialogFragment, activity, unlockModules, rewardAdListener2).start();
                                    unlockDialogFragment.showLoading(true);
                                }
                            }
                        }
                        Context watchContext = EventTrackerHolder.appContext;
                        String trackingName = UnlockDialogFragment.eventName(unlockDialogFragment.unlocked, true);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("from", unlockDialogFragment.fromSource);
                        bundle3.putString("btn_text", "watch");
                        AnalyticsUnit bundleSizeEvaluator7 = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(bundle3, trackingName);
                    }
                    return;
                case 20:
                    BadgeDialogFragment badgeDialogFragment = (BadgeDialogFragment) target;
                    String badgeDialogTag = BadgeDialogFragment.TAG;
                    Intrinsics.checkNotNullParameter(badgeDialogFragment, "this$0");
                    Context context2 = badgeDialogFragment.getContext();
                    // Without an attached context nothing happens, not even analytics. Otherwise
                    // BadgeQuestActivity opens, the click is reported, and a runnable built with
                    // selector 4 is posted on the root view.
                    if (context2 != null) {
                        int badgeQuestRequestCode = BadgeQuestActivity.REQUEST_CODE;
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(badgeDialogFragment, BadgeQuestActivity.Companion.newIntent(context2, true));
                        Context badgeContext = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("BadgePage_PopUps_ViewMyBadge_onClick");
                        View rootView = badgeDialogFragment.rootView;
                        if (rootView != null) {
                            // postDelayed needs the root view and runs the runnable 500 ms later.
                            // If the root view is null, the activity has still been started and
                            // the event reported.
                            rootView.postDelayed(new DispatchRunnable5(badgeDialogFragment, 4), 500L);
                            return;
                        }
                        return;
                    }
                    return;
                case 21:
                    DailyGuideDialog guideDialogFragment = (DailyGuideDialog) target;
                    int guideRequestCode = 0 /* DailyGuideDialog has no request code */;
                    Intrinsics.checkNotNullParameter(guideDialogFragment, "this$0");
                    // Tablets skip the analytics event, but the listener is still notified and the
                    // dialog still dismissed.
                    if (!DeviceUtils.isTablet(guideDialogFragment.requireContext())) {
                        Context context3 = EventTrackerHolder.appContext;
                        Bundle checkBundle = BundleFactory.bundleOf("Button", "check");
                        AnalyticsUnit bundleSizeEvaluator3 = AnalyticsUnit.UNIT;
                        EventTrackerHolder.Reporter.reportEvent(checkBundle, "Daily_GuideDialog_onClick");
                    }
                    GuideListener guideListener = guideDialogFragment.listener;
                    if (guideListener != null) {
                        // onClose runs before the dismissal. dismissAllowingStateLoss lets the
                        // dismissal go ahead even after the host has saved its state.
                        guideListener.onClose();
                    }
                    guideDialogFragment.dismissAllowingStateLoss();
                    return;
                case 22:
                    DailyCalendarDialog calendarGuideDialog = (DailyCalendarDialog) target;
                    boolean calendarGuideShowing = DailyCalendarDialog.isShowing;
                    Intrinsics.checkNotNullParameter(calendarGuideDialog, "this$0");
                    Context context4 = EventTrackerHolder.appContext;
                    Bundle closeBundle = BundleFactory.bundleOf("button", "Close");
                    AnalyticsUnit bundleSizeEvaluator4 = AnalyticsUnit.UNIT;
                    // Reported before the dismissal; the dialog does nothing else on this click.
                    EventTrackerHolder.Reporter.reportEvent(closeBundle, "Daily_Calendar_GuideDialog_onClick");
                    calendarGuideDialog.dismissAllowingStateLoss();
                    return;
                case 23:
                    com.norsalix.art.activity.fragment.UgcListFragment swipeFragment = (com.norsalix.art.activity.fragment.UgcListFragment) target;
                    int swipeRequestCode = 0;
                    Intrinsics.checkNotNullParameter(swipeFragment, "this$0");
                    SmartRefreshLayout smartRefreshLayout = swipeFragment.swipeLayout;
                    if (smartRefreshLayout != null) {
                        // Starts a refresh on the swipe layout. A missing layout throws, naming
                        // swipeLayout.
                        smartRefreshLayout.autoRefresh();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                case 24:
                    DailyRewardDialog dailyRewardDialog = (DailyRewardDialog) target;
                    int dailyRewardRequestCode = 0;
                    Intrinsics.checkNotNullParameter(dailyRewardDialog, "this$0");
                    DailyRewardDialog.RewardDialogListener rewardDialogListener = dailyRewardDialog.listener;
                    if (rewardDialogListener != null) {
                        // The listener receives false before the dialog is dismissed. The reward
                        // type name is read after dismissal for the claim report.
                        rewardDialogListener.onStateChanged(false);
                    }
                    dailyRewardDialog.dismissAllowingStateLoss();
                    Context rewardContext = EventTrackerHolder.appContext;
                    String rewardType = dailyRewardDialog.getRewardTypeName();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("type", rewardType);
                    bundle4.putString("button", "claim");
                    AnalyticsUnit bundleSizeEvaluator8 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle4, "CheckinEvent_DailyReward_onClick");
                    return;
                case 25:
                    RewardVideoDialog rewardVideoDialog = (RewardVideoDialog) target;
                    int rewardVideoRequestCode = 0;
                    Intrinsics.checkNotNullParameter(rewardVideoDialog, "this$0");
                    FragmentActivity activity2 = rewardVideoDialog.getActivity();
                    // Without a host activity the click is ignored. Otherwise the progress bar is
                    // shown before the rewarded video load starts with a callback that holds the
                    // dialog and the activity.
                    if (activity2 != null) {
                        View progressBar = rewardVideoDialog.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(0);
                            rewardVideoDialog.rewardLoader.load(activity2, new RewardVideoCallback(rewardVideoDialog, activity2));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    return;
                case 26:
                    // Unlike the other branches, the target here is the host FragmentActivity
                    // rather than a fragment. The click launches DownloadCardCoroutine for it with
                    // a null second argument.
                    FragmentActivity parentActivity = (FragmentActivity) target;
                    String constellationsTag = ConstellationsFragment.Companion.getTAG();
                    Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                    CoroutineLauncher.launch(new DownloadCardCoroutine(parentActivity, null));
                    return;
                case 27:
                    UnlockDailyBadgeFragment unlockDailyBadgeFragment = (UnlockDailyBadgeFragment) target;
                    int dailyBadgeRequestCode = 0;
                    Intrinsics.checkNotNullParameter(unlockDailyBadgeFragment, "this$0");
                    // The badgeData field holds a listener, which is told to confirm before the
                    // report and the dismissal.
                    com.norsalix.art.activity.fragment.AdListener badgeListener = unlockDailyBadgeFragment.badgeData;
                    if (badgeListener != null) {
                        badgeListener.onConfirm();
                    }
                    Context context5 = EventTrackerHolder.appContext;
                    EventTrackerHolder.Reporter.reportSimpleEvent("Daily_BadgeDialog_onClick");
                    unlockDailyBadgeFragment.dismissAllowingStateLoss();
                    return;
                case 28:
                    TaskPurchaseConfirm taskPurchaseConfirm = (TaskPurchaseConfirm) target;
                    int purchaseConfirmRequestCode = TaskPurchaseConfirm.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(taskPurchaseConfirm, "this$0");
                    TaskPurchaseConfirm.PurchaseCallback purchaseCallback = taskPurchaseConfirm.callback;
                    if (purchaseCallback != null) {
                        // The confirm callback runs before dismissAllowingStateLoss, so it is
                        // called while the dialog has not yet been dismissed.
                        purchaseCallback.onConfirm();
                    }
                    taskPurchaseConfirm.dismissAllowingStateLoss();
                    return;
                // Handles selector 2 and any value below 0 or above 28. A target that is not an
                // UnlockGuideDialogFragment throws ClassCastException here.
                default:
                    UnlockGuideDialogFragment unlockGuideDialogFragment = (UnlockGuideDialogFragment) target;
                    int unlockGuideRequestCode = 0;
                    Intrinsics.checkNotNullParameter(unlockGuideDialogFragment, "this$0");
                    UnlockGuideListener unlockGuideListener = unlockGuideDialogFragment.unlockGuideListener;
                    if (unlockGuideListener != null) {
                        // onGo runs first, then the dialog is dismissed, then the go click is
                        // reported.
                        unlockGuideListener.onGo();
                    }
                    unlockGuideDialogFragment.dismissAllowingStateLoss();
                    Context guideContext = EventTrackerHolder.appContext;
                    Bundle bundle5 = BundleFactory.bundleOf("Button", "go");
                    AnalyticsUnit bundleSizeEvaluator9 = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle5, "Event_Unlockedguide_onClick");
                    return;
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword before the call only satisfies the
            // compiler, and the caught throwable leaves with its original type and stack trace.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, even a checked one, is thrown
     * without being wrapped or declared by onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    /**
     * Stores both values without checks. A wrong target type for the selector shows up only on the
     * first click.
     */
    public ClickDispatcher2(Object target, int i) {
        this.selector = i;
        this.target = target;
    }

/**
 * Tracks when ''startActivity(Intent)'' method of Context class is being called.
 * Extract the URL from intent and detects if it is ad related.
 *
 * @param context Context class instance
 * @param intent Intent instance
 */
   public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent still produces the log line
        // but starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        // Checks the intent for an ad click before starting it. Exceptions from startActivity,
        // such as ActivityNotFoundException, pass back to the caller, which is how the privacy
        // branch can show its toast.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
context.startActivity(intent);
    }

/**
 * Tracks when ''startActivity(Intent)'' method of Fragment class is being called.
 * Extract the URL from intent and detects if it is ad related.
 *
 * @param fragment Fragment class instance
 * @param intent Intent instance
 */
   public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        // The call is logged before the null check, so a null intent still produces the log line
        // but starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        // Checks the intent for an ad click, then starts it through the fragment, which must be
        // attached to a host. The badge branch checks for a non-null context before calling this.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
fragment.startActivity(intent);
    }
}
