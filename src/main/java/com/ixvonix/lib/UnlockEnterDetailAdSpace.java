/*
 * Builds the enter-detail unlock space: a single MAX reward video under the unlock switch, or
 * otherwise the three Admob enter-detail reward units in order 1, 2, 3. All units are flagged
 * true, at frequency 1.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class UnlockEnterDetailAdSpace extends Lambda implements Function0 {
    public static final UnlockEnterDetailAdSpace INSTANCE = new UnlockEnterDetailAdSpace();

    public UnlockEnterDetailAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("unlock")) {
            list = CollectionsKt.listOf(
                    new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), true));
        } else {
            // Unlike UnlockDetailAdSpace, no remote flag is consulted here, so the Admob path
            // always gets all three units.
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit[] {
                            new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_1"), true),
                            new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_2"), true),
                            new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true)
                    }
            );
        }
        return new AdSpaceConfig("ad_space_unlock", list, new ShowFrequency(1), 7);
    }
}
