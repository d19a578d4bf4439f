package com.ixvonix.lib;

/**
 * Layout and feature variants of the app's builds. This build is the standard one: the plain
 * settings layout, the widget entries, the full My Works header and all its tabs.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {}

    /** Bold or medium face for the selected My Works tab. */
    public static final Lazy<Boolean> tabTypefaceEnabled = LazyKt.lazy(() -> Boolean.TRUE);
    /** Hides the My Works top view (the account panel row). */
    public static final Lazy<Boolean> hideTopViewEnabled = LazyKt.lazy(() -> Boolean.FALSE);
    /** Hides the arrow of the settings store row. */
    public static final Lazy<Boolean> hideRemoveAdsGo = LazyKt.lazy(() -> Boolean.FALSE);

    public static boolean isColorizeLayout() { return false; }
    public static boolean isGroupedLayout() { return false; }
    public static boolean isLiteVariant() { return false; }
    public static boolean isLogOutDisabled() { return false; }
    public static boolean isWidgetEnabled() { return true; }
    public static boolean isWidgetEntryEnabled() { return true; }
    public static boolean hidesAchievementBadges() { return false; }
    public static boolean hidesCollectionAndUploadTabs() { return false; }
    public static boolean hidesSyncDetails() { return false; }
    public static boolean offsetScrollToTopByPager() { return false; }
    public static boolean removesTopView() { return false; }
    public static boolean usesMediumTabFont() { return false; }
    public static boolean usesMediumTabFontVariant() { return false; }
    /** Not the test build: test payloads and shortcuts are off. */
    public static boolean isTestMode() { return false; }
    // Store and promotion variants (the standard store: none of them).
    public static boolean isPriceSplitEnabled() { return false; }
    public static boolean isEventInterval() { return false; }
    public static boolean isLocalStore() { return false; }
    public static boolean isChristmasStore() { return false; }
    public static boolean isChristmasPromotionEnabled() { return false; }
    public static boolean isChristmasThemeEnabled() { return false; }
    public static boolean isHalloweenPriceEnabled() { return false; }
    public static boolean isHalloweenPriceForced() { return false; }
    public static boolean isRemoveAdsPromotionEnabled() { return false; }
    public static boolean isRemoveAdsDiscountEnabled() { return false; }
    public static boolean hasDailyPriceLayout() { return false; }
    public static boolean isLibraryObserverEnabled() { return false; }
    // Brand flavours (feedback address and reasons): the standard build is none of them.
    public static boolean isAmberFlavor() { return false; }
    public static boolean isBasicFlavor() { return false; }
    public static boolean isBeigeFlavor() { return false; }
    public static boolean isBlueFlavor() { return false; }
    public static boolean isBrownFlavor() { return false; }
    public static boolean isCoralFlavor() { return false; }
    public static boolean isCyanFlavor() { return false; }
    public static boolean isGoldFlavor() { return false; }
    public static boolean isGrayFlavor() { return false; }
    public static boolean isGreenFlavor() { return false; }
    public static boolean isIndigoFlavor() { return false; }
    public static boolean isIvoryFlavor() { return false; }
    public static boolean isJigsawFlavor() { return false; }
    public static boolean isKhakiFlavor() { return false; }
    public static boolean isLavenderFlavor() { return false; }
    public static boolean isLimeFlavor() { return false; }
    public static boolean isMaroonFlavor() { return false; }
    public static boolean isMintFlavor() { return false; }
    public static boolean isNavyFlavor() { return false; }
    public static boolean isNoSubscriptionFlavor() { return false; }
    public static boolean isOliveFlavor() { return false; }
    public static boolean isOrangeFlavor() { return false; }
    public static boolean isPeachFlavor() { return false; }
    public static boolean isPinkFlavor() { return false; }
    public static boolean isPlumFlavor() { return false; }
    public static boolean isPurpleFlavor() { return false; }
    public static boolean isRedFlavor() { return false; }
    public static boolean isSalmonFlavor() { return false; }
    public static boolean isSilverFlavor() { return false; }
    public static boolean isTealFlavor() { return false; }
    public static boolean isVioletFlavor() { return false; }
    public static boolean isYellowFlavor() { return false; }
}
