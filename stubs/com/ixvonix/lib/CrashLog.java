// Stand-in for Firebase Crashlytics' Logger (not served): its log lines under the
// "FirebaseCrashlytics" tag.
package com.ixvonix.lib;

import android.util.Log;

public class CrashLog {
    public static final CrashLog logger = new CrashLog("FirebaseCrashlytics");

    private final String tag;

    public CrashLog(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void warn(String message, Throwable e) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, e);
        }
    }
}
