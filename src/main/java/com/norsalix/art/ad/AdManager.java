package com.norsalix.art.ad;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's entry to its ad placements. No ad SDK is served here, so no ad unit ever loads:
 * every ready check answers false and a show reports nothing (callers take their no-ad branch).
 * No code of the app says how a placement's unit family is chosen: no placement uses the MAX
 * reward-video family unless a test's own call (setEnabled) puts it there.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /** Ads as a whole are on (read by screens that gate entrances on it). */
    public static boolean isAdEnabled = true;

    /** The placements on the MAX reward-video family; empty unless a test's own call sets one. */
    private static final Set<String> rewardVideoPlacements = new HashSet<>();

    private AdManager() {
    }

    /** The ad unit id configured under key (the key names the unit; the stand-in SDKs load none). */
    public static String getAdId(String key) {
        return key;
    }

    /** Whether a placement ("unlock", "continue", ...) uses the MAX reward-video family of units. */
    public static boolean isEnabled(String placement) {
        return rewardVideoPlacements.contains(placement);
    }

    /** Puts a placement on (or back off) the MAX reward-video family: for a test's own call only. */
    public static void setEnabled(String placement, boolean enabled) {
        if (enabled) {
            rewardVideoPlacements.add(placement);
        } else {
            rewardVideoPlacements.remove(placement);
        }
    }

    /** Whether one of the units is loaded and can be shown now. */
    public static boolean isAdReady(Context context, List<?> units) {
        return false;
    }

    /** Starts loading the placement's units; nothing arrives, as no ad network is served. */
    public static void loadAd(Context context, String placement, Object units) {
    }

    /** Static form taking the manager, as the Java callers call it. */
    public static void loadAd(AdManager manager, Context context, String placement, Object units) {
        loadAd(context, placement, units);
    }

    /** Shows a loaded unit of the placement; false when none is loaded (callback is not called). */
    public static boolean showAd(Object host, String placement, List<?> units, Object callback) {
        return false;
    }
}
