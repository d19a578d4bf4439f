/*
 * Builds the daily quest ad space: one reward-video unit flagged false, from the MAX reward-video
 * id when the daily_quest switch is on or the daily quest Admob reward id otherwise, always at
 * frequency 1.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class DailyQuestAdSpace extends Lambda implements Function0 {
    public static final DailyQuestAdSpace INSTANCE = new DailyQuestAdSpace();

    public DailyQuestAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("daily_quest")) {
            list = CollectionsKt.listOf(
                    new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), false));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_daily_quest"), false));
        }
        return new AdSpaceConfig("ad_space_daily_quest", list, new ShowFrequency(1), 7);
    }
}
