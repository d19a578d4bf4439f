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

    /** The finish screen's badge guide (BadgeGuideUpdater) in the standard flavour: the bg_badge_tips
     *  background on a collected badge, the success mark only once collected, no collect-tips artwork. */
    public static boolean hasOwnBadgeTipsBackground() { return false; }
    public static boolean showsSuccessIconEarly() { return false; }
    public static boolean keepsBadgeGuideBackground() { return false; }
    public static boolean usesCollectTipsBackground() { return false; }
    public static boolean prefersCollectTipsBackground() { return false; }

    /** Recommended pictures under the local lists. */
    public static boolean isRecommendEnabled() { return false; }
}
