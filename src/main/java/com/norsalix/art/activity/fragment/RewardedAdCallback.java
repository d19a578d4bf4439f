/*
 * Handles rewarded-ad events for unlocking a special task card in LocalTaskListFragment and
 * reports each event with adType "admob". onRewarded sets the shared adState flag and updates the
 * state for taskId. onAdClosed then hides the loading view, requests a new "unlock" ad, and
 * records the display and opens the brief only if the flag is set. Whether the task opens
 * therefore depends on onRewarded having run before onAdClosed.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.RewardedAdLoader;
import com.ixvonix.lib.TaskLogger;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardedAdCallback extends RewardedAdLoader.Callback {

    public final LocalTaskListFragment fragment;
    public final Activity activity;
    /**
     * This holder is passed in by the caller. onRewarded writes its value and onAdClosed reads it.
     */
    public final BooleanHolder adState;
    public final TaskClickListener clickListener;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public RewardedAdCallback(LocalTaskListFragment fragment, FragmentActivity activity, BooleanHolder adState, TaskClickListener clickListener, PaintingTaskBrief brief, String taskId) {
        super();

        this.fragment = fragment;
        this.activity = activity;
        this.adState = adState;
        this.clickListener = clickListener;
        this.brief = brief;
        this.taskId = taskId;
    }

    @Override
    public final void onAdShown() {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public final void onAdClosed() {
        LocalTaskListFragment.setLoadingVisible(fragment, false);
        // A new ad is requested on every close, whether or not a reward was earned.
        AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        // If the ad closed before a reward, the task is not opened and the not-rewarded event is
        // reported.
        if (adState.value) {
            AdDisplayRules.recordAdShown(clickListener.getAnalyticsKey(brief));
            LocalTaskListFragment.openTask(fragment, brief);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public final void onLoadFailed(@Nullable String s) {
        // A failed load only reports the failed request. Loading stays visible until onAdClosed,
        // which is the only place here that hides it.
        EventTrackerHolder.Reporter.reportEvent(TaskLogger.createBundle("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(@Nullable Object o) {
        EventTrackerHolder.Reporter.reportEvent(TaskLogger.createBundle("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int i, @Nullable String s) {
        // This must be set before onAdClosed runs, because that is when the flag decides whether
        // the task opens.
        adState.value = true;
        clickListener.updateTaskState(taskId, false);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }
}
