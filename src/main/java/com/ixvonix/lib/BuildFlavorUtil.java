package com.ixvonix.lib;

/**
 * Daily-calendar variants of the app's builds. This build shows the plain calendar: finished days
 * marked, no Betty stamps, no guide or badge backgrounds.
 */
public final class BuildFlavorUtil {
    private BuildFlavorUtil() {}

    /** The calendar counts finished daily pictures (the daily page is the calendar). */
    public static boolean isCalendarEnabled() {
        return DeviceFeatures.isDailyCalendar();
    }

    /** The Betty Boop build: stamps and achievement tiers. */
    public static boolean isBettyModeEnabled() {
        return false;
    }

    /** The calendar-guide build. */
    public static boolean isGuideEnabled() {
        return false;
    }

    /** The daily-badge build. */
    public static boolean isBadgeEnabled() {
        return false;
    }
}
