/*
 * Every is…Flavor method returns a constant false except isDefaultBannerFlavor, so callers that
 * branch on them take the plain path. The static fields are all false too. Unlike the methods,
 * they are non-final, so an assignment anywhere changes what every reader sees.
 */
package com.ixvonix.lib;

/**
 * The flavour switches of the main screen (tabs, banners, shops). This build is the standard
 * flavour: the default banner and plain tabs, no variant-specific layouts.
 */
public final class FlavorUtils {
    /**
     * Only static members, so instances are blocked.
     */
    private FlavorUtils() {
    }

    /**
     * Mutable public statics, read directly rather than through methods, start false here.
     */
    public static boolean bannerPeekEnabled = false;
    public static boolean blackTabFont = false;
    public static boolean customTabStyle = false;
    public static boolean hideDefaultBanner = false;
    public static boolean mediumTabFont = false;
    public static boolean showLibraryShop = false;

    public static boolean isAlwaysSelectTabFlavor() {
        return false;
    }

    public static boolean isCantellFontFlavor() {
        return false;
    }

    public static boolean isCategoryDetailFlavor() {
        return false;
    }

    public static boolean isColoringOnlyFlavor() {
        return false;
    }

    public static boolean isCompactTabFlavor() {
        return false;
    }

    public static boolean isDailyBadgeFlavor() {
        return false;
    }

    public static boolean isDailyTaskFlavor() {
        return false;
    }

    /**
     * The only method here that answers true, so the default banner is the one that shows.
     */
    public static boolean isDefaultBannerFlavor() {
        return true;
    }

    public static boolean isEventBannerFlavor() {
        return false;
    }

    public static boolean isEventShopFlavor() {
        return false;
    }

    public static boolean isEventTaskFlavor() {
        return false;
    }

    public static boolean isFullWidthBannerFlavor() {
        return false;
    }

    public static boolean isHalloweenFlavor() {
        return false;
    }

    public static boolean isHolidayShopFlavor() {
        return false;
    }

    public static boolean isLargeTabFlavor() {
        return false;
    }

    public static boolean isLargeTabTextFlavor() {
        return false;
    }

    public static boolean isLeftAlignedTabFlavor() {
        return false;
    }

    public static boolean isMediumTabFontFlavor() {
        return false;
    }

    public static boolean isMyTasksDefaultFlavor() {
        return false;
    }

    public static boolean isMyTasksTabFlavor() {
        return false;
    }

    public static boolean isPromotionShopFlavor() {
        return false;
    }

    public static boolean isPropsShopFlavor() {
        return false;
    }

    public static boolean isRedeemPopupFlavor() {
        return false;
    }

    public static boolean isShopAnimationFlavor() {
        return false;
    }

    public static boolean isSimpleBannerFlavor() {
        return false;
    }

    public static boolean isSmallSelectedTabFlavor() {
        return false;
    }

    public static boolean isSmallTabTextFlavor() {
        return false;
    }

    public static boolean isSubscribePromotionFlavor() {
        return false;
    }

    public static boolean isTopSearchFlavor() {
        return false;
    }

    public static boolean isWideTabTextFlavor() {
        return false;
    }

    public static boolean isWidgetFlavor() {
        return false;
    }
}
