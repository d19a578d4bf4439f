package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogUtils {
    @NonNull
    public static final TaggedLogger logger = new TaggedLogger("CommonLog");

    /**
     * Debug-level message under the "Utils" tag of the shared "CommonLog" logger.
     */
    public static void log(@Nullable String message, @Nullable Object... args) {
        logger.log(TaggedLogger.Level.debug, "Utils", message, args);
    }
}
