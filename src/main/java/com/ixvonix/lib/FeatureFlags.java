package com.ixvonix.lib;

/** Build-time feature switches of the app. */
public final class FeatureFlags {
    /** Native ad placeholders in task lists; ads load nothing here, so off. */
    public static boolean isEnabled = false;
    /** The event tab's store (EventStoreActivity) instead of the Halloween store. */
    public static Boolean enableNewEventTab = Boolean.FALSE;
    /** The subscription promotion is the Halloween one (else the Christmas one). */
    public static Boolean halloweenStore = Boolean.TRUE;

    /** The app's store promotions (VIP promotion screens, special offers) are on. */
    public static boolean promotionEnabled = true;

    /** Locked pictures can be unlocked by watching an ad (the ads load nothing here). */
    public static boolean unlockAdEnabled = true;

    /** How the finish screen shares: a text-card preview, a PNG of the picture, or a jigsaw card (plain: no frame). */
    public static boolean textPreviewShare = false;
    public static boolean pngShare = true;
    public static boolean jigsawShare = true;
    public static boolean plainJigsawShare = true;

    public static boolean isTextPreviewShare() {
        return textPreviewShare;
    }

    public static boolean isPngShare() {
        return pngShare;
    }

    public static boolean isJigsawShare() {
        return jigsawShare;
    }

    public static boolean isPlainJigsawShare() {
        return plainJigsawShare;
    }

    private FeatureFlags() {
    }

    /** Ads are part of this build (screens gate entrances on it; the ads themselves load nothing). */
    public static boolean adsEnabled = true;
}
