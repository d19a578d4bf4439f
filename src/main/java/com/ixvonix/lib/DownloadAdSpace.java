/*
 * Builds the download space from the continue switch and the continue ad ids, so it follows the
 * same MAX-versus-Admob choice as ContinueAdSpace. Every unit is flagged false instead of true.
 * The frequency comes from remote config under its own download key.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class DownloadAdSpace extends Lambda implements Function0 {
    public static final DownloadAdSpace INSTANCE = new DownloadAdSpace();

    public DownloadAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("continue")) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), false));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobInterstitialAdUnit[] {
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), false),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), false),
                            new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), false)
                    }
            );
        }

        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // In debug mode the frequency is 0; otherwise the long config value is cast to int, so 4
        // gives ShowFrequency(4).
        long result = DeviceFeatures.isDebugMode()
                ? 0L
                : manager.getConfig("show_ad_every_n_times_download_inter").value;
        return new AdSpaceConfig("ad_space_download", list, new ShowFrequency((int)result), 7);
    }
}
