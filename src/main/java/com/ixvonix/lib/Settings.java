package com.ixvonix.lib;

/**
 * The remote-config experiment switch of the task badges: while "special_badge_experiment" is on,
 * tiles with subscript -8 show the special badge.
 */
public final class Settings {
    private Settings() {
    }

    public static boolean isExperiment() {
        return com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getBoolean("special_badge_experiment", false);
    }
}
