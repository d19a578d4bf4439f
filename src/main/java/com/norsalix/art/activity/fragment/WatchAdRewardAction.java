/*
 * A no-argument callback. Each time it is invoked it adds one flip through the discover view
 * model, logs the reward event and returns AnalyticsUnit.UNIT to meet Function0's object result.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Function0;

/** Reward of the discover tab's "watch ad" button: one more flip today. */
public final class WatchAdRewardAction implements Function0 {
    public final DiscoverFragment fragment;

    public WatchAdRewardAction(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Each call adds exactly one, so calling it twice gives two flips.
        fragment.getViewModel().updateFlipCount(1);
        EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Flop_AdReward_onCreate");
        return AnalyticsUnit.UNIT;
    }
}
