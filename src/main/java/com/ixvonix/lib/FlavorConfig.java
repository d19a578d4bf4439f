package com.ixvonix.lib;

/** Which flavour-specific paths this build takes: the standard painting flavour. */
public final class FlavorConfig {
    private FlavorConfig() {}

    /** Theme flavour: tasks open on a theme screen instead of the painting screen. */
    public static boolean isThemeFlavor() { return false; }

    /** Preview-dialog flavour: collecting shows a full preview dialog. */
    public static boolean isPreviewDialogFlavor() { return false; }

    /** Recommended pictures under the local lists. */
    public static boolean isRecommendEnabled() { return false; }
}
