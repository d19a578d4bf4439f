/*
 * Builds the event space from a single MAX interstitial with no switch check, and passes 5 as the
 * last argument where the other spaces pass 7.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class EventAdSpace extends Lambda implements Function0 {
    public static final EventAdSpace INSTANCE = new EventAdSpace();

    public EventAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list = CollectionsKt.listOf(
                new AdInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial"), true));
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // There is no debug override, so the remote value is always used, narrowed to int.
        ShowFrequency freq = new ShowFrequency((int)manager.getConfig("show_ad_every_n_times_event_inter").value);
        return new AdSpaceConfig("ad_space_event", list, freq, 5);
    }
}
