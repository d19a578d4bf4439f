package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the reward-video placements ("unlock", "continue", ...): whether one is ready and which
 * callback hears its events. Loads go through UnlockAdLoader; none fills, so the placement's
 * callback hears onAdLoadFailed.
 */
public final class AdStateHelper {
    public static final AdStateHelper INSTANCE = new AdStateHelper();
    private static final Map<String, AdRegistry.AdCallback2> callbacks = new HashMap<>();
    private static final Map<String, Object> loaded = new HashMap<>();

    private AdStateHelper() {
    }

    /** Whether a loaded ad waits for the placement. */
    public static boolean isReady(String placement) {
        return loaded.get(placement) != null;
    }

    /** The callback that hears the placement's next events. */
    public static void setCallback(AdRegistry.AdCallback2 callback, String placement) {
        callbacks.put(placement, callback);
    }

    public static AdRegistry.AdCallback2 getCallback(String placement) {
        return callbacks.get(placement);
    }

    /** Sets the callback and starts loading the placement. */
    public static void load(AdRegistry.AdCallback2 callback, String placement) {
        setCallback(callback, placement);
        UnlockAdLoader.requestLoad(placement);
    }

    /** Sets the callback and shows the placement's ad (a failure is reported when none is ready). */
    public static void show(AdRegistry.AdCallback2 callback, String placement, boolean interstitial) {
        setCallback(callback, placement);
        UnlockAdLoader.show(placement, interstitial, 6);
    }

    /** A load of the placement ended without an ad: tells its callback (on the main thread). */
    static void reportLoadFailed(final String placement, final String message) {
        loaded.remove(placement);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdRegistry.AdCallback2 callback = callbacks.get(placement);
                if (callback != null) {
                    callback.onAdLoadFailed(message);
                }
            }
        });
    }
}
