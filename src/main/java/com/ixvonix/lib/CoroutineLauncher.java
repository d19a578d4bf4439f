package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Coroutine builders of kotlinx.coroutines (BuildersKt): launch and withContext.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * scope.launch(context, start, block) as compiled Kotlin calls it: bit 1 of defaults means no
     * context was given, bit 2 means the default start; start is a CoroutineStart ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    /** Launches a screen's block (a button's share or download) in no scope of the caller's (GlobalScope), on the main dispatcher. */
    public static Job launch(Function2 block) {
        return BuildersKt.launch(GlobalScope.INSTANCE, CoroutineDispatchers.MAIN, CoroutineStart.DEFAULT, block);
    }

    /** Runs block in context and hands back its result, or COROUTINE_SUSPENDED (withContext). */
    public static Object runWithContext(Continuation continuation, CoroutineContext context, Function2 block) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
