/*
 * Builds the finish-detail space: one MAX interstitial under the finish switch, or one Admob
 * finish-detail interstitial otherwise, both flagged true.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class FinishDetailAdSpace extends Lambda implements Function0 {
    public static final FinishDetailAdSpace INSTANCE = new FinishDetailAdSpace();

    public FinishDetailAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("finish")) {
            list = CollectionsKt.listOf(
                    new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobInterstitialAdUnit(AdManager.getAdId("admob_ad_id_finish_detail_1_ins"), true));
        }

        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // The override here is keyed on test mode rather than debug mode. In test mode the
        // frequency is 0; otherwise it is the finish key's remote value narrowed to int, so 2
        // gives ShowFrequency(2).
        long result = DeviceFeatures.isTestMode()
                ? 0L
                : manager.getConfig("show_ad_every_n_times_finish_inter").value;
        return new AdSpaceConfig("ad_space_finish_detail", list, new ShowFrequency((int)result), 7);
    }
}
