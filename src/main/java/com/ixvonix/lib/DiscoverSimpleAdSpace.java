/*
 * Builds the same single MAX reward-video unit and the same ad_space_discover name as
 * DiscoverAdSpace, but with frequency fixed at 1 and no remote-config lookup.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class DiscoverSimpleAdSpace extends Lambda implements Function0 {
    public static final DiscoverSimpleAdSpace INSTANCE = new DiscoverSimpleAdSpace();

    public DiscoverSimpleAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list = CollectionsKt.listOf(
                new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), true));
        return new AdSpaceConfig("ad_space_discover", list, new ShowFrequency(1), 7);
    }
}
