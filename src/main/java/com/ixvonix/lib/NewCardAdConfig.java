package com.ixvonix.lib;

import java.util.List;

/**
 * The new-card ad: opening a picture not opened before may first show a rewarded ad ("unlock_new"),
 * from the units of remote config's "ad_location_unlock_new". Off unless remote config turns on
 * the enter ad.
 */
public final class NewCardAdConfig {
    private NewCardAdConfig() {
    }

    public static boolean enabled = com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().isEnterAdEnabled();

    public static final List<ModuleItem> newCardAdConfigs = AdLocations.forLocation("ad_location_unlock_new");
}
