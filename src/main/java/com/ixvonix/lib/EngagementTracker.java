package com.ixvonix.lib;

/**
 * The user's engagement score, kept in preferences: actions add points (a tap on a recommended
 * picture adds 3).
 */
public final class EngagementTracker {
    private static final String KEY = "prefEngagementScore";

    private EngagementTracker() {
    }

    public static void addScore(int points) {
        SetPrefsKt.putInt(SetPrefsKt.getInt(0, KEY) + points, KEY);
    }
}
