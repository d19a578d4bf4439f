/*
 * Builds the continue ad space. When the continue switch is on it uses a single MAX interstitial;
 * otherwise it uses three Admob continue interstitials in order 1, 2, 3, all flagged true. Its
 * show frequency comes from remote config except in debug mode.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ContinueAdSpace extends Lambda implements Function0 {
    public static final ContinueAdSpace INSTANCE = new ContinueAdSpace();

    public ContinueAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("continue")) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobInterstitialAdUnit[] {
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), true)
                    }
            );
        }
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // Debug mode forces a frequency of 1. Otherwise the remote long is narrowed to int, so a
        // config value of 3 becomes ShowFrequency(3), and values beyond int range lose their high
        // bits.
        long result = DeviceFeatures.isDebugMode()
                ? 1L
                : manager.getConfig("show_ad_every_n_times_continue_inter").value;
        return new AdSpaceConfig("ad_space_continue", list, new ShowFrequency((int)result), 7);
    }
}
