package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Context for a scope of its own: a SupervisorJob on the main dispatcher, as MainScope() builds it.
 */
public final class ScopeContexts {
    private ScopeContexts() {
    }

    public static CoroutineContext newContext() {
        return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());
    }
}
