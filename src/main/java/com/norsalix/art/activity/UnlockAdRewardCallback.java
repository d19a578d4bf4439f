/*
 * Callback for the AdManager "unlock" path. It keeps the same reward-then-close rule as
 * UnlockAdCallback and adds request, show, finish and close analytics events. loadUnlockAd creates
 * a new flag for each unlock attempt, so a reward in one attempt cannot open another task. On
 * every close it hides the loading view and requests a new "unlock" ad for
 * PaintingTaskListFragment.adLocationKeys, so the next unlock has one loading.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class UnlockAdRewardCallback extends AdRegistry.AdCallback2 {
    public final DailyDetailActivity activity;
    public final Activity hostActivity;
    public final BooleanHolder flag;
    public final PaintingTaskBrief brief;
    public final DailyDetailActivity$taskClickListener$1 listener;
    public UnlockAdRewardCallback(DailyDetailActivity activity,
            DailyDetailActivity hostActivity,
            BooleanHolder flag,
            PaintingTaskBrief brief,
            DailyDetailActivity$taskClickListener$1 listener) {
        super();
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.flag = flag;
        this.brief = brief;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        // adType is reported as the constant "admob" whatever ad object arrives.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoadFailed(@Nullable String error) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdShown() {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public final void onRewarded(int rewardItem, @Nullable String selectedItem) {
        flag.value = true;
        // Recording the id is what lets later taps on this task take the continue-ad branch when
        // that is enabled.
        listener.markAdPromptShown(brief.getId(), false);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(activity, false);
        // The reload comes before the reward check, so it runs whether or not the user earned the
        // reward.
        AdManager.loadAd(AdManager.INSTANCE, hostActivity, "unlock", PaintingTaskListFragment.adLocationKeys);
        // Exactly one of the two close events is reported on each close.
        if (flag.value) {
            AdDisplayRules.recordAdShown("ad_special_card");
            activity.startPaintingTask(brief);
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }
}
