/*
 * Immutable value holding one flag, whether chunking is enabled. Equality, hashing and toString
 * are all based on that flag alone.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MediaConfig {
    public final boolean chunkingEnabled;

    public MediaConfig() {
        // The no-argument form leaves chunking disabled.
        this(false);
    }

    @NotNull
    public final String toString() {
        // Produces, for example, MediaConfig(isChunkingEnabled=true).
        StringBuilder builder = StringBuilders.create("MediaConfig(isChunkingEnabled=");
        builder.append(this.chunkingEnabled);
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaConfig)) {
            return false;
        }
        return this.chunkingEnabled == ((MediaConfig) other).chunkingEnabled;
    }

    /**
     * The hash is 1 when enabled and 0 otherwise, which stays consistent with equals.
     */
    public final int hashCode() {
        boolean enabled = this.chunkingEnabled;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    public MediaConfig(boolean chunkingEnabled) {
        this.chunkingEnabled = chunkingEnabled;
    }
}
