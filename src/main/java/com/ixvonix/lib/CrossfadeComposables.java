/*
 * Holds one static composable lambda built from CrossfadeContentLambda.INSTANCE with a fixed
 * integer key, so every caller shares that one instance.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class CrossfadeComposables {
    @NotNull
    public static ComposableLambdaImpl crossfadeContent =
            ComposableLambdaKt.c(
                    -1970835476, CrossfadeContentLambda.INSTANCE, false);

}
