package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's log calls (to android.util.Log), its debug-build check and its date-key helpers. */
public final class DebugLog {
    private static final String DEFAULT_TAG = "PaintByNumber";
    /** Pattern of the app's day keys, e.g. 2024-12-24. */
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    private DebugLog() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String msg(String message) {
        return message == null ? "null" : message;
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag(tag), msg(message));
    }

    public static void logDebug(String message) {
        Log.d(DEFAULT_TAG, msg(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag(tag), msg(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag(tag), msg(message));
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable throwable) {
        Log.w(tag(tag), msg(message), throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag(tag), msg(message));
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag(tag), msg(message), throwable);
    }

    /** True when the running app is a debuggable build. */
    public static boolean isDebug() {
        Context context = AppContextHolder.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The time in millis formatted with pattern, in the device's locale and time zone. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Today's day key (yyyy-MM-dd). */
    public static String getToday() {
        return formatDate(System.currentTimeMillis(), DAY_PATTERN);
    }

    // The ad-type catalog: the network types a placement's remote config names ("type") and the
    // codes its units (ModuleItem.type) carry.
    public static final int AD_TYPE_ADMOB_BANNER = 1;
    public static final int AD_TYPE_MAX_BANNER = 2;
    public static final int AD_TYPE_ADMOB_NATIVE = 3;
    public static final int AD_TYPE_ADX = 4;
    public static final int AD_TYPE_INMOBI_BANNER = 5;
    public static final int AD_TYPE_SMAATO_BANNER = 6;
    public static final int AD_TYPE_PUBMATIC_BANNER = 7;
    private static final String[] AD_TYPE_NAMES = {null, "admob_banner_ad", "max_banner_ad", "admob_native_ad", "adx",
            "inmobi_banner_ad", "smaato_banner_ad", "pubmatic_banner_ad"};

    /** Whether name is an ad type of the catalog. */
    public static boolean isKnownAdType(String name) {
        return parseAdTypeOrZero(name) != 0;
    }

    /** The code of the catalog's ad type name; throws for a name the catalog does not hold. */
    public static int parseAdType(String name) {
        int code = parseAdTypeOrZero(name);
        if (code == 0) throw new IllegalArgumentException("Wrong adType " + name);
        return code;
    }

    private static int parseAdTypeOrZero(String name) {
        for (int i = 1; i < AD_TYPE_NAMES.length; i++) if (AD_TYPE_NAMES[i].equals(name)) return i;
        return 0;
    }

    /** Message of the IllegalArgumentException thrown for an empty random range. */
    public static String randomRangeEmptyMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }
}
