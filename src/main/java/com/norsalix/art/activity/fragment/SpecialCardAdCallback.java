/*
 * Tracks one rewarded ad for a special daily card and opens the card's painting task only if the
 * reward was earned. onRewarded sets the flag in adState and marks the entry ad through callback.
 * onAdClosed then hides the fragment's loading state, starts loading the next "unlock" ad and, if
 * the flag is set, records the showing and opens the task. Each stage reports an analytics event
 * tagged with the ad type.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.AdRegistry;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class SpecialCardAdCallback extends AdRegistry.AdCallback2 {

    public final DailyModuleFragment fragment;
    public final Activity activity;
    /**
     * A flag holder passed in by the creator. Only onRewarded sets it here, and onAdClosed reads
     * it.
     */
    public final BooleanHolder adState;
    public final PaintingTaskBrief brief;
    public final DailyItem item;
    public final DailyModuleFragment callback;

    public SpecialCardAdCallback(DailyModuleFragment fragment, FragmentActivity activity,
                                 BooleanHolder adState,
                                 PaintingTaskBrief brief,
                                 DailyItem dailyItem,
                                 DailyModuleFragment callback) {
        this.fragment = fragment;
        this.activity = activity;
        this.adState = adState;
        this.brief = brief;
        this.item = dailyItem;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(@Nullable
                           Object adInfo) {
        Bundle bundle = BundleFactory.bundleOf("result", "success", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoadFailed(@Nullable String adError) {
        Bundle bundle = BundleFactory.bundleOf("result", "fail", "adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdShown() {
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Show");
    }

    @Override
    public void onAdClosed() {
        this.fragment.setLoadingVisible(false);
        // The next ad load starts before the reward check, so it runs whether or not the user was
        // rewarded.
        AdManager.loadAd(AdManager.INSTANCE, this.activity, "unlock", PaintingTaskListFragment.adLocationKeys);
        if (this.adState.value) {
            // Only rewarded closes are recorded under "ad_special_card"; an ad closed early
            // records nothing and opens no task.
            AdDisplayRules.recordAdShown("ad_special_card");
            this.fragment.openTask(this.brief, this.item);
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleFactory.bundleOf("adType", "admob");
            EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onRewarded(int amount, @Nullable
                               String type) {
        this.adState.value = true;
        // The entry is marked on the callback fragment as soon as the reward fires, before the ad
        // closes and before the task opens.
        this.callback.markEnterAdShown(this.brief.getId(), false);
        Bundle bundle = BundleFactory.bundleOf("adType", "admob");
        EventTrackerHolder.Reporter.reportEvent(bundle, "RV_SpecialCard_Finish");
    }
}
