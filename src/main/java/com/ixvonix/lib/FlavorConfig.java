package com.ixvonix.lib;

/** Which flavour-specific paths this build takes: the standard painting flavour. */
public final class FlavorConfig {
    private FlavorConfig() {}

    /** Theme flavour: tasks open on a theme screen instead of the painting screen. */
    public static boolean isThemeFlavor() { return false; }

    /** Preview-dialog flavour: collecting shows a full preview dialog. */
    public static boolean isPreviewDialogFlavor() { return false; }

    /** The library's switches in the standard flavour: banners, modules, events, the diamond
     *  store and deep links on, no badge-quest entry; billing, events and achievements as AppConfig says. */
    public static final boolean enableBanner = true;
    public static final boolean disableIAB = AppConfig.disableIAB;
    public static final boolean enableModule = AppConfig.enableModule;
    public static final boolean enableEvent = AppConfig.enableEvent;
    public static final boolean enableDiamondStore = true;
    public static final boolean enableDeepLink = AppConfig.enableDeepLink;
    public static final boolean enableBadgeQuest = AppConfig.enableBadgeQuest;
    public static final boolean enableAchievement = AppConfig.enableAchievement;

    /** Recommended pictures under the local lists. */
    public static boolean isRecommendEnabled() { return false; }
}
