/*
 * Builds the same unit list as ContinueAdSpace under the same continue switch, but with a fixed
 * frequency of 1 and no remote-config or debug check.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class ContinueSimpleAdSpace extends Lambda implements Function0 {
    public static final ContinueSimpleAdSpace INSTANCE = new ContinueSimpleAdSpace();

    public ContinueSimpleAdSpace() {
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
        // Shares the name ad_space_continue with ContinueAdSpace, so both configs carry one
        // identifier and differ only in frequency.
        return new AdSpaceConfig("ad_space_continue", list, new ShowFrequency(1), 7);
    }
}
