package com.ixvonix.lib;

/**
 * The A/B test case this install runs for the constellations screen. This build runs none
 * (testCase ""); setting testCase (e.g. from a developer screen) turns one case on.
 */
public final class TestCaseConfig {
    public static final String CONSTELLATIONS_STYLE_DARK = "constellations_style_dark";
    public static final String CONSTELLATIONS_STYLE_NEW = "constellations_style_new";
    public static final String CONSTELLATIONS_FAB = "constellations_fab";
    public static final String CONSTELLATIONS_ALL = "constellations_all";
    public static final String CONSTELLATIONS_ENTRY = "constellations_entry";
    public static final String UNLOCK_ENTRIES = "unlock_entries";
    public static final String UNLOCK_REWARD = "unlock_reward";
    public static final String UNLOCK_ENTRY = "unlock_entry";

    /** The active case, "" for none. */
    public static volatile String testCase = "";

    private TestCaseConfig() {
    }

    private static boolean is(String name) {
        return name.equals(testCase);
    }

    public static boolean isConstellationsStyleDark() { return is(CONSTELLATIONS_STYLE_DARK); }
    public static boolean isConstellationsStyleNew() { return is(CONSTELLATIONS_STYLE_NEW); }
    public static boolean isConstellationsFab() { return is(CONSTELLATIONS_FAB); }
    public static boolean isConstellationsAll() { return is(CONSTELLATIONS_ALL); }
    public static boolean isConstellationsEntry() { return is(CONSTELLATIONS_ENTRY); }
    public static boolean isUnlockEntries() { return is(UNLOCK_ENTRIES); }
    public static boolean isUnlockReward() { return is(UNLOCK_REWARD); }
    public static boolean isUnlockEntry() { return is(UNLOCK_ENTRY); }

    /** A publish-debug build (never this one). */
    public static boolean isPublishDebug() { return false; }
}
