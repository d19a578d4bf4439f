/*
 * Defines a single-method callback that receives a coroutine scope context and a continuation, and
 * may return null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineHandler {
    @Nullable
    Object handle(@NotNull CoroutineScopeContext coroutineScope, @NotNull Continuation2<? super AnalyticsUnit> continuation);
}
