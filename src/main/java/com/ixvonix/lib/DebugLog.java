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

    /** Message of the IllegalArgumentException thrown for an empty random range. */
    public static String randomRangeEmptyMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }
}
