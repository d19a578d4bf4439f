// Stand-in for datatransport's Logging (not served): its log lines, under "TRuntime."-prefixed tags.
package com.ixvonix.lib;

import android.util.Log;

/**
 * Logs under "TRuntime."-prefixed tags, only when Logcat allows that tag's level.
 */
public final class TransportLogger {
    private TransportLogger() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String message, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(message, arg));
        }
    }

    public static void error(String tag, String message, Throwable e) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }
}
