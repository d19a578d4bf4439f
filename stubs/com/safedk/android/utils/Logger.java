// Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), which SafeDK's build plugin calls
// before hooked SDK calls. SafeDK is not served; this writes the line to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
