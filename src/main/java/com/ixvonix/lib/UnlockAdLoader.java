package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.ad.AdManager;

/**
 * Loads and shows the reward video of a placement ("unlock", "continue", "playing_time").
 * No ad network is served: each load reports "no fill" to the placement's callback in
 * AdStateHelper, and a show with nothing ready reports "ad not ready".
 */
public final class UnlockAdLoader {
    public static final String NO_FILL = "No fill: no ad network is served";
    public static final String NOT_READY = "Ad not ready";

    private UnlockAdLoader() {
    }

    public static void load(Activity activity, String placement) {
        load(activity, placement, false, 12);
    }

    public static void load(Activity activity, String placement, boolean interstitial) {
        load(activity, placement, interstitial, 12);
    }

    /** interstitial picks the interstitial unit; source is the caller's tracking source. */
    public static void load(Activity activity, String placement, boolean interstitial, int source) {
        if (activity == null) {
            return;
        }
        AdManager.getAdId(interstitial ? "max_ad_id_interstitial" : "max_ad_id_reward_video");
        requestLoad(placement);
    }

    static void requestLoad(String placement) {
        AdStateHelper.reportLoadFailed(placement, NO_FILL);
    }

    public static void show(String placement) {
        show(placement, false, 6);
    }

    public static void show(String placement, boolean interstitial) {
        show(placement, interstitial, 6);
    }

    /** Shows the placement's ready ad; with none ready the callback hears "ad not ready". */
    public static void show(String placement, boolean interstitial, int source) {
        if (!AdStateHelper.isReady(placement)) {
            AdStateHelper.reportLoadFailed(placement, NOT_READY);
        }
    }
}
