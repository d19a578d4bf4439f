package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Scope helpers of kotlinx.coroutines (CoroutineScopeKt).
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /** A scope over the context; a Job is added when the context has none (CoroutineScope(context)). */
    public static CoroutineScope create(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /** Throws CancellationException when the scope's job is no longer active. */
    public static void ensureActive(CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
    }
}
