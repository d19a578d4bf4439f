package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** What the ad system asks of the app: logging, its saved counters and non-fatal reports. */
public interface AdSystemCallback {
    void logAdState(String adId, AdState state, @Nullable String message);

    void logAdSpaceState(String space, AdState state, @Nullable String message);

    void saveIntPreference(int value, String key);

    int getIntPreference(String key);

    void reportNonFatal(IllegalArgumentException e);
}
