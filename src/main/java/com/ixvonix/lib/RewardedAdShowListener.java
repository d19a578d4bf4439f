package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/** The daily badge screen's "pumpkins low" reward video: a finished video adds pumpkins. */
public final class RewardedAdShowListener extends AdRegistry.AdCallback2 {
    /** Pumpkins one reward video gives. */
    public static final long AD_PUMPKINS = 3;

    public final DailyBadgeFragment owner;
    public final FragmentActivity activity;

    public RewardedAdShowListener(DailyBadgeFragment owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String type) {
        owner.getPumpkinRewardViewModel().addPumpkinProps(activity, AD_PUMPKINS);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "pumpkin"), "DailyBadge_Reward_onRewarded");
    }
}
