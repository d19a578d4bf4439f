/*
 * Handles rewarded-ad callbacks for unlocking a special card in the UGC list, and reports each
 * stage as an analytics event tagged with the admob ad type. The reward and the dismissal arrive
 * separately. onAdRewarded sets the shared BooleanHolder, and onAdDismissed reads it to decide
 * whether to open the task. The dismissal also hides the loading indicator and requests a new
 * unlock ad in either case.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AdCallbackBase;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleFactory;
import com.norsalix.art.activity.fragment.UgcListFragment.TaskItemListener;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardedAdListener extends AdCallbackBase.Adapter {
    public final UgcListFragment owner;

    public RewardedAdListener(UgcListFragment owner, FragmentActivity activity, BooleanHolder state, TaskItemListener listener, PaintingTaskBrief brief, String scene) {
        this.owner = owner;
        this.activity = activity;
        this.state = state;
        this.listener = listener;
        this.brief = brief;
        this.placement = scene;
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        // Load success and load failure use the same event name and differ only in the result
        // field.
        Bundle bundle = BundleFactory.bundleOf("result", "success", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoadFailed(@Nullable String error) {
        Bundle bundle = BundleFactory.bundleOf("result", "fail", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdShown() {
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Show");
    }

    @Override
    public final void onAdRewarded(int amount, @Nullable String type) {
        state.value = true; // 状态置为已经奖励
        listener.markAdShown(placement, false);
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdDismissed() {
        UgcListFragment.setLoadingAdVisible(owner, false);
        // A new unlock ad is requested on every dismissal, whether or not a reward was earned.
        AdManager.loadAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        if (state.value) { // 已经奖励过 打开详情页
            AdDisplayRules.recordAdShown("ad_unlock_ugc");
            listener.openTaskOrUpload(brief, true);
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    /**
     * This is a holder rather than a plain boolean, so the value set in onAdRewarded is visible to
     * any other code holding the same object.
     */
    public final BooleanHolder state;
    public final TaskItemListener listener;
    public final PaintingTaskBrief brief;
    public final Activity activity;
    public final String placement;
}
