/*
 * Wraps a completion handler so it runs at most once, however many times or from however many
 * threads invoke is called.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnceCompletionHandler extends CompletionHandlerBase
{
    @NotNull
    public final Function1<Throwable, AnalyticsUnit> handler;

    private volatile int _invoked;

    @NotNull
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked");

    public OnceCompletionHandler(@NotNull final Function1<? super Throwable, AnalyticsUnit> handler) {
        this.handler = (Function1<Throwable, AnalyticsUnit>)handler;
    }

    @Override
    public final Object invoke(final Object o) {
        this.invokeOnce((Throwable)o);
        return AnalyticsUnit.UNIT;
    }

    @Override
    public final void invokeOnce(@Nullable final Throwable t) {
        // Only the caller that moves the flag from 0 to 1 runs the handler. Later or concurrent
        // calls see 1, fail the swap and return without effect.
        if (OnceCompletionHandler.invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(t);
        }
    }
}
