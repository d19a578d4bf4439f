package com.ixvonix.lib;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CrossfadeHolder {
    /**
     * It is assigned in the static block, so it is not a compile-time constant, and reading it
     * initializes this class.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reads the composable lambda so its holder class gets initialized.
        ComposableLambdaImpl content = CrossfadeComposables.crossfadeContent;
    }
}
