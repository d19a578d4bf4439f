// Stand-in for ExoPlayer's Util (bundled by ad SDKs; not served): the helpers the app's copies of
// its classes call.
package com.ixvonix.lib;

public final class MediaUtil {
    /** The device's API level. */
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** value clamped to [min, max]. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
