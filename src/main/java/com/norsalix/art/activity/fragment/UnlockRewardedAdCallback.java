/*
 * Rewarded-ad callback for unlocking a special card. It reports each stage of the ad (load success
 * or failure, shown, rewarded, closed) as an event tagged adType "admob". The shared adState
 * holder links reward and close. onRewarded sets it and marks the task through the listener.
 * onAdClosed hides the fragment's loading indicator and starts loading the next "unlock" ad. It
 * then either unlocks the brief or reports a close without reward. An unlock therefore needs
 * onRewarded to run before onAdClosed.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleFactory;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * Rewarded ad callback for unlocking a special card in {@link RankingFragment}.
 * {@code adState} is set once the user earns the reward; when the ad is closed the task
 * is only unlocked if it was set.
 */
public final class UnlockRewardedAdCallback extends AdRegistry.AdCallback2 {
    public final RankingFragment fragment;
    public final Activity activity;
    /**
     * Supplied by the caller and only ever set to true here. It is not reset, so a holder that
     * starts out true unlocks on close without a reward.
     */
    public final BooleanHolder adState;
    public final RankingFragment$taskClickListener$1 listener;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public UnlockRewardedAdCallback(RankingFragment fragment, FragmentActivity activity, BooleanHolder adState, RankingFragment$taskClickListener$1 listener, PaintingTaskBrief brief, String taskId) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.adState = adState;
        this.listener = listener;
        this.brief = brief;
        this.taskId = taskId;
    }

    @Override
    public void onAdShown() {
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Show");
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        adState.value = true;
        // The task is marked as ad-shown at reward time, before the ad has closed.
        listener.markAdShown(taskId, false);

        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdLoadFailed(@Nullable String error) {
        // Both load outcomes use the event name "RV_SpecialCard_Request", and the "result" field
        // tells them apart.
        Bundle bundle = BundleFactory.bundleOf("result", "fail", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(@Nullable Object ad) {
        Bundle bundle = BundleFactory.bundleOf("result", "success", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdClosed() {
        // Hiding the loading indicator comes first, so it goes away whether or not the reward was
        // earned.
        fragment.setLoadingAdVisible(false);

        // The next "unlock" ad is requested on every close, rewarded or not.
        AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);

        if (adState.value) {
            // The display is recorded under the ad source that the listener gives for this brief,
            // before the task is unlocked.
            AdDisplayRules.recordAdShown(listener.getAdSource(brief));
            RankingFragment$taskClickListener$1.unlockTask(listener, brief);

            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }
}
