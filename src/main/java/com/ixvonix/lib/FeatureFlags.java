package com.ixvonix.lib;

/** Build-time feature switches of the app. */
public final class FeatureFlags {
    /** Native ad placeholders in task lists; ads load nothing here, so off. */
    public static boolean isEnabled = false;
    /** The event tab's store (EventStoreActivity) instead of the Halloween store. */
    public static Boolean enableNewEventTab = Boolean.FALSE;
    /** The subscription promotion is the Halloween one (else the Christmas one). */
    public static Boolean halloweenStore = Boolean.TRUE;

    private FeatureFlags() {
    }
}
