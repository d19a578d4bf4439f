/*
 * Builds the ad space config for achievements: one reward-video unit flagged false, taken from the
 * MAX reward-video id when the achievement switch is on and from its own Admob reward id
 * otherwise, shown at a fixed frequency of 1.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class AchievementAdSpace extends Lambda implements Function0 {
    public static final AchievementAdSpace INSTANCE = new AchievementAdSpace();

    public AchievementAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("achievement")) {
            list = CollectionsKt.listOf(
                    new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), false));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_achievement"), false));
        }
        return new AdSpaceConfig("ad_space_achievement", list, new ShowFrequency(1), 7);
    }
}
