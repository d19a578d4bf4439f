/*
 * Handles the life of the "unlock" rewarded ad opened for a painting task on DailyBadgeFragment
 * and reports each stage. onRewarded sets the shared BooleanHolder, and onAdClosed reads it to
 * decide whether the task opens, so the reward must arrive before the close for the task to open.
 * Load success and load failure only report events.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * 打开激励视频
 */
public final class RewardedAdCallback2 extends AdRegistry.AdCallback2 {
    public final DailyBadgeFragment host;
    public final Activity activity;
    public final BooleanHolder rewardState;
    public final PaintingTaskBrief paintingTask;

    public RewardedAdCallback2(DailyBadgeFragment host, FragmentActivity activity, BooleanHolder rewardState, PaintingTaskBrief paintingTask) {
        super();
        this.host = host;
        this.activity = activity;
        this.rewardState = rewardState;
        this.paintingTask = paintingTask;
    }

    @Override
    public final void onAdClosed() {
        // Closing clears the loading state and starts loading the next "unlock" ad whether or not
        // the reward was earned.
        this.host.setLoading(false);
        AdManager.loadAd(AdManager.INSTANCE, this.activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        // Only onRewarded writes this holder, so a close without a reward reports the no-reward
        // event and leaves the task unopened.
        if (rewardState.value) {
            host.openTaskActivity(paintingTask);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public final void onAdLoadFailed(@Nullable String error) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int type, @Nullable String name) {
        // The flag is set first, so a close that follows sees it.
        rewardState.value = true;
        host.markEnterAdShown(paintingTask.getId(), false);
        String placement = host.getAdType(paintingTask);
        AdDisplayRules.recordAdShown(placement);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdShown() {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
        EventTrackerHolder.Reporter.reportRewardedShow("theme_pic");
    }
}
