/*
 * Handles taps, long-press previews and collect actions on the daily task grid, and decides how a
 * locked task opens: directly, through the promotion screen, through a "continue" ad, through a
 * rewarded "unlock" ad, or through a RewardLoadingDialog. DailyDetailActivity creates one instance
 * in taskClickListener and hands it to the grid adapter and to each preview dialog. The ad paths
 * share the task-id set stored under "prefTaskIdSetShownEnterAd", which markAdPromptShown writes
 * from the reward callbacks and hasShownAdPrompt reads. They also share the activity's unlockTimer
 * and loading-ad view. A reward callback ends the flow by calling startPaintingTask after the ad
 * closes with a reward.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.DailyViewModel;
import com.ixvonix.lib.DispatchRunnable5;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.UnlockAdLoader;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailActivity$taskClickListener$1 implements PaintingListAdapter.ItemClickListener {

    /**
     * The owning screen. Its views and view models must be set in onCreate before any item event
     * arrives, or the uninitialised-property exception is thrown.
     */
    public final DailyDetailActivity activity;

    public DailyDetailActivity$taskClickListener$1(DailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean isPressed, @Nullable View itemView, @Nullable View imageView) {
        // rvTaskList and longClickContainer are required, while notHighlightArea comes from an
        // unchecked lookup and may be passed on as null.
        RecyclerView recyclerView = activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        View notHighlightAreaView = activity.notHighlightArea;
        ViewGroup longClickContainer = activity.longClickContainer;
        if (longClickContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
            throw null;
        }
        HighlightImageDialog.Companion.attachOverlay(isPressed, itemView, imageView, recyclerView, notHighlightAreaView, longClickContainer);
    }

    @Override
    public final void onScroll(float x, float y) {
        // Sizes the collect animation to 52 dp, centres it on the touch point and then shifts it
        // 13 dp right and down. For example, at density 3 the view is 156 px, half is 78 px and
        // the shift is 39 px, so its left edge lands at x - 39.
        int size = (int) DisplayUtils.dpToPx(52.0F);
        ItemClickCollectView collectView = activity.collectAnimation;
        if (collectView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        collectView.setLayoutParams(new ConstraintLayout.LayoutParams(size, size));
        // size / 2 is integer division before widening to float, so an odd size such as 157 px
        // gives 78, not 78.5.
        float halfSize = size / 2;
        collectView.setX(x - halfSize + (int) DisplayUtils.dpToPx(13.0F));
        collectView.setY(y - halfSize + (int) DisplayUtils.dpToPx(13.0F));
        collectView.setVisibility(View.VISIBLE);
        collectView.cancelAnimation();
        collectView.playAnimation();
        // Handler() without arguments binds to the calling thread's looper, which runs
        // DispatchRunnable5 for the screen 500 ms after the animation starts.
        new Handler().postDelayed(new DispatchRunnable5(activity, 0), 500L);
    }

    @Override
    public final void onItemPress(@NotNull Point dataPoint, @NotNull PaintingTaskBrief task) {
        // Keeps the interface's default press behaviour.
        PaintingListAdapter.ItemClickListener.super.onItemPress(dataPoint, task);
    }

    @Override
    public final void onPreviewReady(@NotNull int[] imageLocation, @NotNull PaintingTaskBrief task, int imageWidth, boolean isFixedTask, @NotNull Bitmap bitmap, boolean shouldAttachObserver) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");

        // shouldAttachObserver only goes to the dialog factory; the ON_DESTROY observer below is
        // added in every case.
        HighlightImageDialog dialog = HighlightImageDialog.Companion.newInstance(shouldAttachObserver);
        dialog.imageLocation = imageLocation;
        dialog.setTask(task, imageWidth, isFixedTask);
        // The dialog reports back to the screen's shared listener instance rather than to a new
        // one.
        DailyDetailActivity$taskClickListener$1 listener = activity.taskClickListener;
        Intrinsics.checkNotNullParameter(listener, "taskClickListener");
        dialog.callback = listener;
        dialog.setImageSize(bitmap);

        Lifecycle lifecycle = dialog.getLifecycle();
        // When the dialog is destroyed, calling onSelectionChanged with nothing pressed and null
        // views removes the highlight overlay.
        lifecycle.addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> { if (event == Lifecycle.Event.ON_DESTROY) onSelectionChanged(false, null, null); });
        dialog.show(fm, "");
    }

    @Override
    public final void onItemAction(@NotNull PaintingTaskBrief task, boolean isCollect) {
        Intrinsics.checkNotNullParameter(task, "task");

        // The model is read before refreshAll, so a missing model throws before any store work
        // starts.
        DailyViewModel model = activity.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        // The store is refreshed for every action; only a collect action also requests this task
        // with the model's daily key and tag.
        PaintingTaskStore.refreshAll();

        if (isCollect) {
            String id = task.getId();
            Intrinsics.checkNotNullParameter(id, "taskId");
            PaintingTaskStore.requestTask(id, model.dailyKey, false, model.dailyTag, false);
        }
    }

    @Override
    public final void onItemClick(int clickType, @NotNull final PaintingTaskBrief briefTask) {
        Intrinsics.checkNotNullParameter(briefTask, "task");

        // A finished task opens the detail dialog instead of painting again. If its id is still in
        // processingTaskIds, the tap is only logged.
        if (briefTask.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = briefTask.getId();
            if (this.activity.processingTaskIds.contains(taskId)) {
                TaskLogger.logMessage("Task ", taskId, " is in processing.", "DailyDetailActivity");
            } else {
                // setCancelable(false) keeps the back key and outside taps from dismissing the
                // detail dialog.
                TaskDetailDialogFragment fragment = TaskDetailDialogFragment.Companion.create(taskId, null, 6);
                fragment.setCancelable(false);
                FragmentManager fm = this.activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
                fragment.show(fm, "task_detail_dialog");
            }
        } else {
            // Only Halloween tasks check the subscription; every other task leaves isPurchased
            // false and goes on to the ad checks.
            boolean isPurchased = false;
            if (briefTask.isCertainTask("Halloween")) {
                BillingUtils billingViewModel = this.activity.mBillingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                isPurchased = billingViewModel.isSubscribed();
            }

            if (isPurchased) {
                this.activity.startPaintingTask(briefTask);
            } else if (this.activity.dailyTag == 3 && FeatureFlags.adsEnabled && !AppConfig.isVip) {
                Intent intent = ChristmasPromotionActivity.IntentRouter.createIntent$default(this.activity, false, null, null, null, 120);
                safedk_Context_startActivity(this.activity, intent);
            } else if (FeatureFlags.adsEnabled && !hasShownAdPrompt(briefTask.getId(), false)) {
                // When the display rules refuse an ad for "ad_special_card", the task opens
                // without an ad.
                if (AdDisplayRules.shouldShowAd(this.activity, "ad_special_card", true)) {
                    // This branch is reached only when enterAdEnabled is off and the id was
                    // recorded earlier. With the flag on, the previous check has already shown the
                    // id is absent, so the forced read returns false too. If the "continue" ad is
                    // not ready, the task opens at once.
                    if (FirebaseRemoteConfigManager.Companion.getInstance().isContinueAdEnabled()
                            && hasShownAdPrompt(briefTask.getId(), true)) {
                        if (AdStateHelper.isReady("continue")) {
                            AdStateHelper.INSTANCE.show(new DailyContinueAdCallback(this.activity, briefTask), "continue", false);
                        } else {
                            this.activity.startPaintingTask(briefTask);
                        }
                    } else {
                        // Chooses the readiness source that matches the path taken later. It is
                        // false when the unlock-image dialog is enabled, so the dialog is used. It
                        // comes from AdStateHelper when AdManager has "unlock" enabled, which
                        // leads to showUnlockRewardAd. Otherwise it comes from AdManager over
                        // adLocationKeys, which leads to loadUnlockAd.
                        boolean checkIsReady;
                        if (RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(this.activity)) {
                            checkIsReady = false;
                        } else if (AdManager.isEnabled("unlock")) {
                            checkIsReady = AdStateHelper.isReady("unlock");
                        } else {
                            checkIsReady = AdManager.isAdReady(this.activity, PaintingTaskListFragment.adLocationKeys);
                        }

                        // Unlock directly with a rewarded ad only when one is ready and the ad ticket can't be used.
                        boolean unlockWithAd = false;
                        if (checkIsReady) {
                            AdTicketViewModel adTicketViewModel = this.activity.adTicketViewModel;
                            if (adTicketViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                throw null;
                            }
                            unlockWithAd = !adTicketViewModel.hasTicket();
                        }

                        String taskId = briefTask.getId();
                        Intrinsics.checkNotNullParameter(taskId, "taskId");
                        Application application = this.activity.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "application");
                        // The id is saved as unlocked before any ad or dialog appears, so it is
                        // stored whichever path follows and whatever the user then does.
                        PaintingTaskStore.saveUnlockedTask(application, taskId);

                        if (unlockWithAd) {
                            // This is the same AdManager.isEnabled("unlock") test that chose the
                            // readiness source, so each path checks readiness with the system it
                            // then shows from.
                            if (AdManager.isEnabled("unlock")) {
                                showUnlockRewardAd(this.activity, briefTask);
                            } else {
                                loadUnlockAd(this.activity, briefTask);
                            }
                        } else {
                            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this@DailyDetailActivity.supportFragmentManager");
                            // The "unlock_pics" dialog hands its outcome to
                            // DailyWatchAdUnlockListener, which receives this listener and the
                            // fragment manager used to show it.
                            RewardLoadingDialog fragment = RewardLoadingDialog.Factory.newInstance("unlock_pics");
                            fragment.setListener(new DailyWatchAdUnlockListener(
                                    this.activity,
                                    this,
                                    briefTask,
                                    supportFragmentManager
                            ));
                            fragment.show(supportFragmentManager, "watch_ad_to_unlock");
                        }
                    }
                } else {
                    this.activity.startPaintingTask(briefTask);
                }
            } else {
                this.activity.startPaintingTask(briefTask);
            }
        }

        // These events fire for every tap, including finished tasks, tasks still processing, and
        // taps that only open an ad, a dialog or the promotion screen.
        Bundle clickBundle = new Bundle();
        clickBundle.putString("cardName", this.activity.dailyKey);
        clickBundle.putString("imageName", briefTask.getId());
        EventTrackerHolder.Reporter.reportEvent(clickBundle, "Daily_SubPageImage_onClick");

        Bundle sourceBundle = new Bundle();
        sourceBundle.putString("from", "daily");
        EventTrackerHolder.Reporter.reportEvent(sourceBundle, "Image_onClick");

        EventTrackerHolder.Reporter.recordItemClick(briefTask.getId());
    }

    /**
     * Returns true only when the id is in the stored set. Without enterAdEnabled or force it
     * returns false without reading preferences. It reads "misc_prefs" through the application
     * context in private mode (0) and copies the set before testing it.
     */
    public final boolean hasShownAdPrompt(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdEnabled && !force) {
            return false;
        }
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set set = SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");
        return new HashSet<>(set).contains(taskId);
    }

    public final void markAdPromptShown(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // Writing is skipped only when enterAdEnabled is off, force is false and the continue ad
        // is disabled. With the continue ad enabled, ids are recorded even while enterAdEnabled is
        // off, and that later lets onItemClick take the continue-ad branch.
        if (!AppConfig.enterAdEnabled && !force) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance().isContinueAdEnabled()) {
                return;
            }
        }
        // Reads, changes and writes back the whole id set under the same key; adding an id that is
        // already present leaves the set unchanged.
        HashSet set = SetPrefsKt.getStringSet(this.activity, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        SetPrefsKt.putStringSet(this.activity, "prefTaskIdSetShownEnterAd", set);
        PreferenceLogger.record(this.activity, "type_shared_preference");
    }

    /**
     * Shows a rewarded "unlock" ad through AdStateHelper and UnlockAdLoader. hostActivity must be
     * a DailyDetailActivity because the not-ready path casts it. The BooleanHolder is shared only
     * with this call's UnlockAdCallback, which sets it on reward and checks it on close.
     */
    public final void showUnlockRewardAd(@NotNull Activity hostActivity, @NotNull PaintingTaskBrief taskBrief) {
        Intrinsics.checkNotNullParameter(hostActivity, "activity");
        Intrinsics.checkNotNullParameter(taskBrief, "taskBrief");
        BooleanHolder rewarded = new BooleanHolder();
        UnlockAdCallback callback = new UnlockAdCallback(this.activity, rewarded, taskBrief, this);
        if (AdStateHelper.isReady("unlock")) {
            // The callback is registered before show so that reward and close events reach it.
            AdStateHelper.setCallback(callback, "unlock");
            UnlockAdLoader.show("unlock", false, 6);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // When the ad is not ready, this starts a load, registers the callback for it and
            // polls with UnlockCountdownTimer every 7000 / 10 = 700 ms while the loading-ad view
            // is shown.
            UnlockAdLoader.load(hostActivity, "unlock", false, 12);
            AdStateHelper.setCallback(callback, "unlock");
            long interval = 7000L / 10;
            // Kept on the activity so that onDestroy can cancel it.
            this.activity.unlockTimer = new UnlockCountdownTimer(this.activity, (DailyDetailActivity) hostActivity, interval);
            CountDownTimer timer = this.activity.unlockTimer;
            if (timer != null) {
                timer.start();
            }
            DailyDetailActivity.setLoadingAdVisible(this.activity, true);
        }
    }

    /**
     * AdManager counterpart of showUnlockRewardAd. Its UnlockAdRewardCallback adds request, show,
     * finish and close analytics and reloads the ad on close. hostActivity must be a
     * DailyDetailActivity because it is cast straight away.
     */
    public final void loadUnlockAd(@NotNull Activity hostActivity, @NotNull PaintingTaskBrief taskBrief) {
        Intrinsics.checkNotNullParameter(hostActivity, "activity");
        Intrinsics.checkNotNullParameter(taskBrief, "taskBrief");
        BooleanHolder rewarded = new BooleanHolder();
        DailyDetailActivity dailyActivity = (DailyDetailActivity) hostActivity;
        UnlockAdRewardCallback callback = new UnlockAdRewardCallback(this.activity, dailyActivity, rewarded, taskBrief, this);
        List<ModuleItem> adLocationKeys = PaintingTaskListFragment.adLocationKeys;
        if (AdManager.isAdReady(this.activity, adLocationKeys)) {
            AdManager.showAd(hostActivity, "unlock", adLocationKeys, callback);
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // Requests the "unlock" ad for the same placements that the readiness check used.
            AdManager.loadAd(AdManager.INSTANCE, hostActivity, "unlock", adLocationKeys);
            ((AdRegistry.Holder) null).loader.preload(hostActivity, AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false);
            long interval = 7000L / 10;
            this.activity.unlockTimer = new AdReadyCountdownTimer(this.activity, dailyActivity, callback, interval);
            CountDownTimer timer = this.activity.unlockTimer;
            if (timer != null) {
                timer.start();
            }
            DailyDetailActivity.setLoadingAdVisible(this.activity, true);
        }
    }

    /**
     * A null intent returns without starting anything. Otherwise the intent goes to
     * BrandSafetyUtils.detectAdClick with "bolts" before startActivity.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * The remaining listener callbacks do nothing on this screen.
     */
    @Override
    public final void onClose() {
    }

    @Override
    public final void onMore() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onItemLongClick(@NotNull PaintingTaskBrief task) {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onItemCollect(int position, @NotNull PaintingTaskBrief task) {
        // Only enforces the non-null contract; the position is ignored.
        Intrinsics.checkNotNullParameter(task, "task");
    }

}
