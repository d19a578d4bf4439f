package com.ixvonix.lib;

/**
 * String building helpers under the names the app calls.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The prefix followed by the number: concat(1, "ExoPlayer:MediaCodecAsyncAdapter:") gives "ExoPlayer:MediaCodecAsyncAdapter:1". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** A builder that already holds the given start. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder that already holds the given start. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
