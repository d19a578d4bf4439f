package com.ixvonix.lib;

/**
 * The feature switches of this build of the app (one flavor: widget, daily tips, splash
 * animation and start task on; quote tips off).
 */
public final class TestModeKt {
    /** The splash fades in. */
    public static boolean splashAnimationEnabled = true;

    private TestModeKt() {
    }

    /** Launches from the home-screen widget are handled. */
    public static boolean isWidgetEnabled() {
        return true;
    }

    /** The widget shows the primary list ("2AaH_4GwWl"). */
    public static boolean isPrimaryWidgetFlavor() {
        return true;
    }

    /** The widget shows the secondary list ("zg22DhZgr0"). */
    public static boolean isSecondaryWidgetFlavor() {
        return false;
    }

    public static boolean isAppStartTaskEnabled() {
        return true;
    }

    /** The splash shows today's tip from the daily list. */
    public static boolean isDailyTipsEnabled() {
        return true;
    }

    /** The splash shows a fixed quote instead of a daily tip. */
    public static boolean isQuoteTipsEnabled() {
        return false;
    }

    /** Dialogs use the UGC layouts (dialog_ugc_logout, ...) instead of the plain ones. */
    public static boolean isUgcStyle() {
        return false;
    }

    /** Confirm buttons are drawn underlined. */
    public static boolean isUnderlineConfirmEnabled() {
        return false;
    }

    /** The users' pictures (UGC) screen can be opened from "my works". */
    public static boolean isUgcEnabled() {
        return true;
    }

    /** Sharing a finished picture first offers a greeting card. */
    public static boolean isGreetingEnabled() {
        return false;
    }

    /** The finish screen uses the newer result panel layout. */
    public static boolean isNewStyleEnabled() {
        return false;
    }

    /** The gift dialog's standard form: the whole dialog is one tap target. */
    public static boolean isPrimaryMode() {
        return true;
    }

    /** The gift dialog's promo form (separate close and colour-now buttons): not this build. */
    public static boolean isPromoMode() {
        return false;
    }

    /** My Works shows only in-progress and collected pictures: not this build. */
    public static boolean isCollectMode() {
        return false;
    }

    /** My Works shows in-progress and achieved pictures only (hint builds): not this build. */
    public static boolean isHintMode() {
        return false;
    }

    /** The daily guide highlights its target view: not in the standard build. */
    public static boolean isHighlightGuideEnabled() {
        return false;
    }

    /** The simple (text-only) daily guide: not in the standard build. */
    public static boolean isSimpleMode() {
        return false;
    }
}
