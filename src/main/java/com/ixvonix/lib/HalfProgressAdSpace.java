/*
 * Builds the half-progress space. Under the half_progress switch it uses a single MAX
 * interstitial; otherwise it uses three dedicated Admob half-progress interstitials in order 1, 2,
 * 3, all flagged true. The frequency is read from remote config under the half-progress exit key.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HalfProgressAdSpace extends Lambda implements Function0 {
    public static final HalfProgressAdSpace INSTANCE = new HalfProgressAdSpace();

    public HalfProgressAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("half_progress")) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobInterstitialAdUnit[] {
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_1_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_2_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_3_ins"), true)
                    }
            );
        }

        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // Like FinishDetailAdSpace, this checks test mode, not debug mode. Test mode gives
        // frequency 0; otherwise a config value such as 2 becomes ShowFrequency(2) after the
        // narrowing cast.
        long result = DeviceFeatures.isTestMode()
                ? 0L
                : manager.getConfig("show_ad_every_n_times_halfprogress_exit_inter").value;
        return new AdSpaceConfig("ad_space_half_progress", list, new ShowFrequency((int)result), 7);
    }
}
