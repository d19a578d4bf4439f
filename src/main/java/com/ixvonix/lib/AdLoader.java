package com.ixvonix.lib;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Preloads native ads by unit id so a later screen can show one at once. No ad network is served:
 * a preload is recorded but never fills.
 */
public final class AdLoader {
    /** Unit ids asked for and still pending. */
    public final Set<String> pending = new HashSet<>();

    /** Starts preloading the unit; with force, a pending request is restarted. */
    public void preload(Activity activity, String adUnitId, boolean force) {
        if (activity == null || adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        if (force) {
            pending.remove(adUnitId);
        }
        pending.add(adUnitId);
    }

    /** Whether a filled native ad for the unit is waiting; never, as nothing fills. */
    public boolean isLoaded(String adUnitId) {
        return false;
    }
}
