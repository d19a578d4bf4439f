/*
 * Builds the my-work continue space. Under the my_work_continue switch it uses one MAX
 * interstitial; otherwise it uses its own three Admob interstitials in order 1, 2, 3, all flagged
 * true. The frequency comes from the mywork continue key in remote config.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class MyWorkContinueAdSpace extends Lambda implements Function0 {
    public static final MyWorkContinueAdSpace INSTANCE = new MyWorkContinueAdSpace();

    public MyWorkContinueAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("my_work_continue")) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobInterstitialAdUnit[] {
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_1_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_2_ins"), true),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_3_ins"), true)
                    }
            );
        }

        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // As in ContinueAdSpace, debug mode forces frequency 1, where the theme, download and exit
        // spaces use 0. Outside debug mode the remote long is narrowed to int, so 5 gives
        // ShowFrequency(5).
        long result = DeviceFeatures.isDebugMode()
                ? 1L
                : manager.getConfig("show_ad_every_n_times_mywork_continue_inter").value;
        return new AdSpaceConfig("ad_space_my_work_continue", list, new ShowFrequency((int)result), 7);
    }
}
