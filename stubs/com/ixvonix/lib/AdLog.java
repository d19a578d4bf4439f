// Stand-in for the Amazon APS SDK's log (not served), as the app's dispatchers name it.
package com.ixvonix.lib;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    /** level and category are the SDK's; the message and error go to the "APS" log. */
    public static void log(int level, int category, String message, Exception e) {
        Log.w("APS", message, e);
    }
}
