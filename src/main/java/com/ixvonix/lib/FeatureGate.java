package com.ixvonix.lib;

/** Switches that gate paid features; all off by default. */
public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();

    /** When true, event tasks must be unlocked before they open. */
    public static volatile boolean isTaskUnlocked = false;

    private static volatile boolean restricted = false;

    private FeatureGate() {
    }

    /** True while the gated (restricted) mode is on: gated paths must not be reached. */
    public static boolean isRestricted() {
        return restricted;
    }

    /** The gate's on/off state. */
    public static final class State {
        private State() {
        }

        public static void setEnabled(boolean enabled) {
            restricted = enabled;
        }
    }
}
