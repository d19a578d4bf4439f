package com.ixvonix.lib;

import java.util.Locale;

/** Maps the ad network an install came from (launch extra "network") to its list name. */
public final class NetworkListResolver {
    private NetworkListResolver() {
    }

    /** "Facebook Ads" gives "facebook"; an unknown or empty network gives "". */
    public static String getListName(String network) {
        if (network == null) {
            return "";
        }
        String n = network.toLowerCase(Locale.US);
        if (n.contains("facebook") || n.contains("instagram")) {
            return "facebook";
        }
        if (n.contains("google") || n.contains("adwords") || n.contains("youtube")) {
            return "google";
        }
        if (n.contains("tiktok")) {
            return "tiktok";
        }
        if (n.contains("applovin")) {
            return "applovin";
        }
        if (n.contains("unity")) {
            return "unity";
        }
        return "";
    }
}
