// Stand-in for the Singular SDK's utilities (renamed xs4; the Singular SDK is not served).
package com.ixvonix.lib;

import android.util.Log;

public final class xs4 {
    private xs4() {
    }

    /** The throwable's stack trace as text. */
    public static String b(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
