/*
 * Builds an unlock space through a two-level choice: the unlock switch picks MAX or Admob, then a
 * remote-config flag picks the unit. Under MAX, isUnlockInterstitial selects an interstitial over
 * a reward video. Under Admob, isEnterDetailMultiAd selects three enter-detail reward units over a
 * single one. The frequency is fixed at 1, and the name is ad_space_unlock, the same as the other
 * unlock spaces.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockDetailAdSpace extends Lambda implements Function0 {
    public static final UnlockDetailAdSpace INSTANCE = new UnlockDetailAdSpace();

    public UnlockDetailAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("unlock")) {
            if (FirebaseRemoteConfigManager.Companion.getInstance()
                    .isUnlockInterstitial()) {
                list = CollectionsKt.listOf(
                        new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
            } else {
                list = CollectionsKt.listOf(
                        new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), true)
                );
            }
        } else {
            if (FirebaseRemoteConfigManager.Companion.getInstance()
                    .isEnterDetailMultiAd()) {
                list = CollectionsKt.listOf(
                        new AdmobRewardAdUnit[] {
                                new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_1"), true),
                                new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_2"), true),
                                new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true)
                        }
                );
            } else {
                // The single-unit fallback uses enter-detail id 3, the last entry of the
                // multi-unit list, not id 1.
                list = CollectionsKt.listOf(
                        new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true));
            }
        }
        return new AdSpaceConfig("ad_space_unlock", list, new ShowFrequency(1), 7);
    }
}
