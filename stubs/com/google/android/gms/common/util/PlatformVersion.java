// Stand-in for Play services basement's PlatformVersion (not served): the API level checks callers name.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    private PlatformVersion() {
    }

    /** Android 8.0 (API 26) or later. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Android 10 (API 29) or later. */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
