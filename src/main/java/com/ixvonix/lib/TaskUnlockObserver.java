/*
 * Reacts to one task result emitted by a LiveData and decides how the user reaches a painting
 * task: open it directly, pay diamonds, go to a promotion screen, or unlock it through an ad.
 * onChanged first removes the activity's observers from that LiveData, then reads the result's
 * subscript and URL, defaulting to 0 and null. It then tries, in order, a finished task, a diamond
 * price, subscript 3, any other nonzero subscript, and finally the free path. The free path
 * depends on feature flags, ad rules, ad tickets and ad readiness. State is read from the fragment
 * (unlocked list, discount flag, view models), and an unlock timer is written onto the listener's
 * owner. safedkStartActivity launches the promotion screen from the fragment.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.RewardVideoTimer;
import com.norsalix.art.activity.fragment.RewardedAdListener;
import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.activity.fragment.UgcListFragment.TaskItemListener;
import com.norsalix.art.activity.fragment.UnlockAdResultCallback;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TaskUnlockObserver implements Observer {
    public final LiveData taskInfoLiveData;
    public final FragmentActivity activity;
    public final PaintingTaskBrief task;
    public final TaskItemListener listener;
    public final UgcListFragment fragment;

    public TaskUnlockObserver(LiveData taskInfoLiveData, FragmentActivity activity, PaintingTaskBrief task, TaskItemListener listener, UgcListFragment fragment) {
        this.taskInfoLiveData = taskInfoLiveData;
        this.activity = activity;
        this.task = task;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override// androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveData livedata = this.taskInfoLiveData;
        FragmentActivity fragmentActivity = this.activity;
        PaintingTaskBrief paintingtaskbrief = this.task;
        TaskItemListener taskitemlistener = this.listener;
        UgcListFragment ugcListFragment = this.fragment;
        TaskResult taskResult = (TaskResult) obj;

        // Removes every observer this activity owns on the LiveData, this one included, so a later
        // emission cannot run the navigation again.
        livedata.removeObservers(fragmentActivity);

        String uploadSubscriptUrl;
        // A null result gives a null URL and subscript 0, which leads to the free-path branch
        // unless the task is done or priced.
        uploadSubscriptUrl = taskResult != null ? taskResult.subscriptUrl : null;

        int subscript;
        if (taskResult != null) {
            subscript = taskResult.subscript;
        } else {
            subscript = 0;
        }

        // A finished task always goes to its detail view, whatever its price or subscript.
        if (paintingtaskbrief.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = paintingtaskbrief.getId();
            taskitemlistener.showTaskDetail(taskId);
        } else if (paintingtaskbrief.getDiamondPrice() > 0) {
            List<UnlockTaskInfo> unlockedTasks = ugcListFragment.unlockedTasks;
            boolean found = false;
            // Searches the fragment's unlocked list linearly by task id. An empty list skips the
            // loop, and a match opens the task without charging again.
            if (!(unlockedTasks instanceof Collection) || !unlockedTasks.isEmpty()) {
                Iterator<UnlockTaskInfo> it = unlockedTasks.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().taskId, paintingtaskbrief.getId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                taskitemlistener.openTaskOrUpload(paintingtaskbrief, true);
                return;
            }
            int diamondPrice = paintingtaskbrief.getDiamondPrice();
            if (ugcListFragment.discountEnabled) {
                // Integer division rounds down, so a price of 15 becomes 7.
                diamondPrice /= 2;
            }
            DiamondViewModel diamondViewModel = ugcListFragment.diamondViewModel;
            if (diamondViewModel != null) {
                // The confirm dialog receives the possibly halved price, not the task's listed
                // price.
                if (diamondViewModel.hasEnoughDiamonds(diamondPrice)) {
                    taskitemlistener.showDiamondConfirm(diamondPrice, paintingtaskbrief);
                    return;
                }
                String tag = PromotionStoreDialog.TAG;
                // The store dialog opens only when in-app diamonds are enabled, but the
                // insufficient-diamonds toast below is shown either way.
                if (PromotionStoreDialog.Factory.isIabDiamondEnabled(fragmentActivity)) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    PromotionDialogHelper.showStoreDialog(supportFragmentManager, "activity.supportFragmentManager", "purchase", supportFragmentManager, "promotion_store_dialog");
                }
                ToastHelper.Companion.makeText(fragmentActivity, R.string.diamond_insufficient, 1).show();
                return;
            }
            // A diamondViewModel that was never set ends in an uninitialized-property exception,
            // so the throw null line is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        } else if (subscript == 3) {
            FeatureGate.INSTANCE.getClass();
            if (FeatureFlags.enabled) {
                Boolean disableIAB = AppConfig.disableIAB;
                if (!disableIAB) {
                    safedkStartActivity(ugcListFragment, ChristmasPromotionActivity.IntentRouter.newIntent(fragmentActivity, false, "4.99usd_week", null, null, 112));
                    return;
                }
            }
            taskitemlistener.unlockTaskWithAd(subscript, paintingtaskbrief, uploadSubscriptUrl);
        } else if (subscript != 0) {
            // Unlike the subscript 3 path, a missing URL becomes an empty string here. For
            // example, subscript 2 with a null URL passes "".
            if (uploadSubscriptUrl == null) {
                uploadSubscriptUrl = "";
            }
            taskitemlistener.unlockTaskWithAd(subscript, paintingtaskbrief, uploadSubscriptUrl);
        } else {
            FeatureGate.INSTANCE.getClass();
            // The free path opens the task directly when the flag is off or an ad was already
            // shown for this task id.
            if (FeatureFlags.enabled && !taskitemlistener.isAdShown(paintingtaskbrief.getId())) {
                // This check uses the task's own subscript, not the one from the emitted result.
                if (paintingtaskbrief.getSubScript() == 6 && !AppConfig.disableIAB) {
                    PaintingApplication.Companion appUtils = PaintingApplication.Companion;
                    safedkStartActivity(ugcListFragment, ChristmasPromotionActivity.IntentRouter.newIntent(fragmentActivity, false, "4.99usd_week", null, null, 112));
                } else {
                    AdDisplayRules.INSTANCE.getClass();
                    boolean shouldShowAd = AdDisplayRules.shouldShowAd(fragmentActivity, "ad_unlock_ugc", true);
                    if (!shouldShowAd) {
                        taskitemlistener.openTaskOrUpload(paintingtaskbrief, true);
                    } else {
                        String loadingDialogTag = RewardLoadingDialog.TAG;
                        // The ticket and direct-ad path is tried only when the unlock-image dialog
                        // is disabled and the listener allows ad unlock. In every other case, and
                        // also when a ticket exists, control falls through to the loading dialog
                        // below.
                        if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(fragmentActivity) && taskitemlistener.canUnlockWithAd()) {
                            AdTicketViewModel adTicketViewModel = ugcListFragment.adTicketViewModel;
                            if (adTicketViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                throw null;
                            }
                            if (!adTicketViewModel.hasTicket()) {
                                AdManager adManager = AdManager.INSTANCE;
                                adManager.getClass();
                                // When the "unlock" placement is enabled, the listener runs the ad
                                // itself, choosing an interstitial or a reward video from remote
                                // config.
                                if (AdManager.isEnabled("unlock")) {
                                    if (FirebaseRemoteConfigManager.Companion.getInstance().useInterstitialForUnlock()) {
                                        taskitemlistener.unlockViaInterstitial(fragmentActivity, paintingtaskbrief);
                                        return;
                                    }
                                    taskitemlistener.unlockViaRewardVideo(fragmentActivity, paintingtaskbrief);
                                    return;
                                }
                                // The BooleanHolder is shared state for the listener. The same
                                // listener is used whether the ad shows now or after the timer.
                                BooleanHolder booleanHolder = new BooleanHolder();
                                String taskId = paintingtaskbrief.getId();
                                RewardedAdListener rewardedAdListener = new RewardedAdListener(taskitemlistener.owner, fragmentActivity, booleanHolder, taskitemlistener, paintingtaskbrief, taskId);
                                List<ModuleItem> list = PaintingTaskListFragment.unlockAdModules;
                                // A ready ad is shown at once and its show event is reported, and
                                // no timer is started.
                                if (AdManager.isAdReady(fragmentActivity, list)) {
                                    AdManager.showAd(fragmentActivity, "unlock", list, rewardedAdListener);
                                    EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                    return;
                                }
                                // When no ad is ready, this starts loading it and preloads the
                                // native ad, then stores a timer on the owner so other code can
                                // reach and stop it.
                                AdManager.loadAd(adManager, fragmentActivity, "unlock", list);
                                Object holder = AdRegistry.holder;
                                ((AdRegistry.Holder) holder).loader.preload(fragmentActivity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
                                // wait for the ad to load before giving up
                                taskitemlistener.owner.unlockTimer = new RewardVideoTimer(taskitemlistener.owner, fragmentActivity, rewardedAdListener, 700L);
                                CountDownTimer countdowntimer = taskitemlistener.owner.unlockTimer;
                                if (countdowntimer != null) {
                                    countdowntimer.start();
                                }
                                // The loading indicator is turned on only after the timer has
                                // started.
                                UgcListFragment.setLoadingAdVisible(taskitemlistener.owner, true);
                                return;
                            }
                        }
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        RewardLoadingDialog rewardLoadingDialog = RewardLoadingDialog.Factory.newInstance("unlock_pics");
                        // The result callback is attached before show, so it is in place before
                        // the dialog is displayed.
                        rewardLoadingDialog.listener = new UnlockAdResultCallback(taskitemlistener, paintingtaskbrief, ugcListFragment, fragmentActivity, supportFragmentManager);
                        rewardLoadingDialog.show(supportFragmentManager, "watch_ad_to_unlock");
                    }
                }
            } else {
                taskitemlistener.openTaskOrUpload(paintingtaskbrief, true);
            }
        }
    }

    /**
     * Logs the call, returns quietly on a null intent, and passes the intent to detectAdClick
     * before the fragment starts the activity.
     */
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
