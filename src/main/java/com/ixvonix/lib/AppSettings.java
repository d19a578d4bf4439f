package com.ixvonix.lib;

import android.os.Build;

/** Build-wide display settings read by the finished-picture screens and the main tabs. */
public final class AppSettings {
    private AppSettings() {
    }

    /** The standard build shows the replay button on finished pictures. */
    public static boolean isReplayHidden() {
        return false;
    }

    /** Home-screen widgets can be pinned from the app from Android 8.0 (API 26) on. */
    public static boolean isWidgetSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
