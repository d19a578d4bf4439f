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

    /** Appends message to builder and logs the line at debug level under tag. */
    public static void appendAndLog(@NonNull StringBuilder builder, @Nullable String message, @Nullable String tag) {
        builder.append(message);
        DebugLog.logDebug(tag, builder.toString());
    }

    /** A debug line under the caller's tag. */
    public static void debug(@Nullable String tag, @Nullable String message) {
        android.util.Log.d(tag == null ? "CommonLog" : tag, String.valueOf(message));
    }

    /** Logs the message and ends the emitter with it as an error. */
    public static void emitError(@Nullable String message, @NonNull io.reactivex.SingleEmitter<?> emitter) {
        logger.log(TaggedLogger.Level.warn, "Utils", message);
        emitter.onError(new Throwable(message));
    }
}
