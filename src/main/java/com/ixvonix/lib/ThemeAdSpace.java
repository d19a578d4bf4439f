/*
 * Builds the theme space from the continue switch and the continue ad ids, so its units match
 * ContinueAdSpace exactly. What differs is the space name, the remote-config key and the frequency
 * used in debug mode.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ThemeAdSpace extends Lambda implements Function0 {
    public static final ThemeAdSpace INSTANCE = new ThemeAdSpace();

    public ThemeAdSpace() {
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
        // Debug mode gives frequency 0 here, where ContinueAdSpace uses 1. Otherwise the theme
        // key's long value is cast to int, so 3 becomes ShowFrequency(3).
        long result = DeviceFeatures.isDebugMode()
                ? 0L
                : manager.getConfig("show_ad_every_n_times_theme_inter").value;
        return new AdSpaceConfig("ad_space_theme", list, new ShowFrequency((int)result), 7);
    }
}
