/*
 * Receives the lifecycle events of a rewarded ad shown to unlock a special-card task in a module
 * fragment, and reports each event for tracking. A shared BooleanHolder carries the outcome from
 * onRewarded to onAdClosed. onRewarded sets the flag, updates the task through the click listener
 * and records the unlock source; onAdClosed hides the loading view, requests the next unlock ad
 * and opens the task only if the flag is set.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.TaskLogger;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback extends AdRegistry.AdCallback2 {

    public final Activity activity;

    public final PaintingTaskBrief brief;

    public final ModuleFragment.ModuleItemClickListener unlockHelper;

    public final ModuleFragment owner;

    /**
     * Shared with the creator; this class only ever sets it to true.
     */
    public final BooleanHolder rewardState;


    public RewardAdCallback(ModuleFragment owner, FragmentActivity activity, BooleanHolder rewardState, PaintingTaskBrief it, ModuleFragment.ModuleItemClickListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.rewardState = rewardState;
        this.brief = it;
        this.unlockHelper = listener;
    }

    @Override
    public void onAdClosed() {
        owner.setLoadingAdVisible(false);
        // A fresh unlock ad is requested on every close, whether or not a reward was earned.
        AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        // Relies on onRewarded having run before the close; a close without a reward leaves the
        // task unopened.
        if (rewardState.value) {
            owner.openTask(brief);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onAdLoadFailed(@Nullable String message) {
        // Load success and failure share one event name and differ only in the "result" value.
        EventTrackerHolder.Reporter.reportEvent(TaskLogger.createBundle("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(@Nullable Object adObj) {
        EventTrackerHolder.Reporter.reportEvent(TaskLogger.createBundle("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onAdShown() {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public void onRewarded(int amount, @Nullable String desc) {
        rewardState.value = true;
        ModuleFragment.ModuleItemClickListener moduleItemClickListener = unlockHelper;
        // The task id is passed with false before the unlock source is recorded.
        moduleItemClickListener.saveTaskShownEnterAd(brief.getId(), false);
        String unlock_source = moduleItemClickListener.getAdUnlockSource(brief);
        // Counts this view against the display rules under the source the listener picks for this
        // brief.
        AdDisplayRules.recordAdShown(unlock_source);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }


}
