package com.ixvonix.lib;

/** The special event whose pictures carry their own badge; none is configured in this build. */
public final class SpecialEventManager {
    private SpecialEventManager() {}

    public static boolean isActive() {
        return AppConfig.enableEvent && AppConfig.enableNewEventTab;
    }
}
