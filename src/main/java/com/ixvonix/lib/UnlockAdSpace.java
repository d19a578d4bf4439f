/*
 * Builds the unlock space in priority order: a MAX interstitial when useMaxAds is set, else a
 * get-hint Admob reward unit under the unlock switch, else no units at all. The frequency is
 * always 1.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class UnlockAdSpace extends Lambda implements Function0 {
    public static final UnlockAdSpace INSTANCE = new UnlockAdSpace();

    public UnlockAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        // This check comes first, so useMaxAds wins regardless of the unlock switch.
        if (DeviceFeatures.useMaxAds()) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        } else if (AdManager.isEnabled("unlock")) {
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_get_hint"), true));
        } else {
            list = EmptyList.INSTANCE;
        }
        return new AdSpaceConfig("ad_space_unlock", list, new ShowFrequency(1), 7);
    }
}
