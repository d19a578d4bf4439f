/*
 * Builds the hint space: one reward-video unit flagged true, from the MAX reward-video id under
 * the hint switch or from the get-hint Admob reward id otherwise.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HintAdSpace extends Lambda implements Function0 {
    public static final HintAdSpace INSTANCE = new HintAdSpace();

    public HintAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("hint")) {
            list = CollectionsKt.listOf(
                    new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), true));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_get_hint"), true));
        }
        FirebaseRemoteConfigManager.Companion.getInstance();
        // The frequency is the constant 1 narrowed from a long; no remote value is read for it.
        return new AdSpaceConfig("ad_space_hint", list, new ShowFrequency((int)1L), 7);
    }
}
