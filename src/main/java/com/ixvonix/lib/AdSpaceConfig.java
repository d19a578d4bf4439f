package com.ixvonix.lib;

import android.content.Context;

import java.util.List;

/**
 * One ad space: its name, the units it tries in order, how often it shows and its kind. No ad
 * network is served, so its units never load: a load reports onAdLoadFailed, isLoaded stays false
 * and a show reports "ad not ready".
 */
public final class AdSpaceConfig {
    public final String name;
    public final List<?> units;
    public final ShowFrequency frequency;
    public final int kind;
    /** The host screen is in the foreground; events wait while it is not. */
    public boolean active = true;

    public AdSpaceConfig(String name, List<?> units, ShowFrequency frequency, int kind) {
        this.name = name;
        this.units = units;
        this.frequency = frequency;
        this.kind = kind;
    }

    /** Starts loading the units; none arrives, which the callback hears. */
    public void load(Context context, AdRegistry.AdCallback2 callback) {
        DebugLog.logDebug("AdSpaceConfig", name + ": load, no fill");
        if (callback != null) {
            callback.onAdLoadFailed(UnlockAdLoader.NO_FILL);
        }
    }

    public boolean isLoaded() {
        DebugLog.logDebug("AdSpaceConfig", name + ": not loaded");
        return false;
    }

    /** Whether this opportunity may show by the space's frequency; with record, it is counted. */
    public boolean canShow(boolean record) {
        return frequency == null || frequency.canShow(record);
    }

    /** Shows a loaded unit; with none loaded the callback hears "ad not ready". */
    public void show(android.app.Activity activity, AdRegistry.AdCallback2 callback) {
        if (!isLoaded() && callback != null) {
            callback.onAdLoadFailed(UnlockAdLoader.NOT_READY);
        }
    }

    public void destroy() {
    }

    /** Kotlin callers' property form of active. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
