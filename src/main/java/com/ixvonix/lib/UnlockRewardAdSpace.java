/*
 * Builds the reward unlock space with the same two-level unit choice as UnlockDetailAdSpace. The
 * unlock switch picks MAX or Admob, and a remote flag then picks an interstitial versus a reward
 * video, or three enter-detail rewards versus only id 3. It differs in taking its frequency from
 * remote config. AdSpaceRegistry both wraps this factory in a lazy holder and calls it directly in
 * newLoader.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockRewardAdSpace extends Lambda implements Function0 {
    public static final UnlockRewardAdSpace INSTANCE = new UnlockRewardAdSpace();

    public UnlockRewardAdSpace() {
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
                list = CollectionsKt.listOf(
                        new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true));
            }
        }
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // There is no debug or test-mode override. The unlock-reward key's long value is always
        // used, narrowed to int, so 2 yields ShowFrequency(2).
        return new AdSpaceConfig("ad_space_unlock", list, new ShowFrequency((int)manager.getConfig("show_ad_every_n_times_unlock_reward").value), 7);
    }
}
