/*
 * Callback for the special-card rewarded ad on a ModuleEventDetailActivity. onRewarded sets the
 * shared BooleanHolder flag, marks the brief's id through the TaskItemListener and records the
 * "ad_special_card" placement. onAdClosed later reads that flag to decide whether the task opens.
 * Load, load failure, show, finish and close each report an analytics event tagged with adType
 * "admob".
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.UgcListFragment.TaskItemListener;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * Ad listener for RV that redirects onRewarded event to TaskItemListener
 */
public final class RewardAdListener extends AdRegistry.AdCallback2 {
    public final ModuleEventDetailActivity eventActivity;
    public final Activity activity;
    /**
     * Shared flag that only onRewarded sets to true. onAdClosed reads it, so a reward must arrive
     * before the close for the task to open.
     */
    public final BooleanHolder rewardState;
    public final PaintingTaskBrief brief;
    public final TaskItemListener callback;

    /**
     * Both screen arguments are the same activity type; activity is the one passed to AdManager
     * for loading.
     */
    public RewardAdListener(ModuleEventDetailActivity eventActivity, ModuleEventDetailActivity activity, BooleanHolder rewardState, PaintingTaskBrief brief, TaskItemListener callback) {
        this.eventActivity = eventActivity;
        this.activity = activity;
        this.rewardState = rewardState;
        this.brief = brief;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        // On every close, the overlay is hidden and the next "unlock" ad is requested for the same
        // location keys, whether or not a reward was earned.
        ModuleEventDetailActivity.setLoadingAdVisible(eventActivity, false);
        AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        // A close without an earlier onRewarded leaves the task unopened and reports the no-reward
        // event.
        if (rewardState.value) {
            eventActivity.openTask(brief);
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onAdLoaded(@Nullable Object ad) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onRewarded(int value, @Nullable String key) {
        rewardState.value = true;
        // Marks the brief's id through the callback as soon as the reward is granted, before the
        // ad has closed.
        callback.markAdShown(brief.getId(), false);
        AdDisplayRules.recordAdShown("ad_special_card");
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdShown() {
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Show");
    }
}
