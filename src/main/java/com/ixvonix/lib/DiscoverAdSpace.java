/*
 * Builds the discover space from a single MAX reward-video unit, with no switch check, and a
 * frequency read from remote config.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class DiscoverAdSpace extends Lambda implements Function0 {
    public static final DiscoverAdSpace INSTANCE = new DiscoverAdSpace();

    public DiscoverAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list = CollectionsKt.listOf(
                new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), true));
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // Debug mode yields ShowFrequency(0) here, unlike the continue spaces, which use 1;
        // otherwise the remote value is narrowed to int.
        long result = DeviceFeatures.isDebugMode()
                ? 0L
                : manager.getConfig("show_ad_every_n_times_discover_unlock_reward").value;
        return new AdSpaceConfig("ad_space_discover", list, new ShowFrequency((int)result), 7);
    }
}
