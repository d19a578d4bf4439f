/*
 * Deferred coroutine whose block is turned into a continuation when the object is built but is not
 * run then. onStart resumes that stored continuation with UNIT, so the block begins only when the
 * coroutine is started. The body field holds the only reference to the pending block between
 * construction and start.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ChildCoroutine<T> extends DeferredCoroutine<T> {
    @NotNull
    public final Continuation2<AnalyticsUnit> body;

    public ChildCoroutine(@NotNull CoroutineContext parentContext, @NotNull Function2<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block) {
        super(parentContext, false);
        this.body = DateUtils2.createCoroutine(this, block, this);
    }

    // Starts the lazily created body; a failure completes this coroutine before being rethrown.
    @Override
    public final void onStart() {
        Continuation2<AnalyticsUnit> continuation = this.body;
        try {
            CoroutineLauncher.resumeCancellableWith(DateUtils2.intercepted(continuation), AnalyticsUnit.UNIT, null);
        } catch (Throwable error) {
            resumeWith(kotlin.ResultKt.createFailure(error));
            throw error;
        }
    }
}
