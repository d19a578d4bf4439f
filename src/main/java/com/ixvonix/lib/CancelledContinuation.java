/*
 * Records a cancelled continuation as a Failure. The flag is passed through unchanged, and the
 * cause is either the given throwable or a default CancellationException naming the continuation.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelledContinuation extends Failure
{
    /**
     * Changed atomically through the public resumedUpdater, which requires this field to be a
     * volatile int.
     */
    private volatile int _resumed = 0;

    @NotNull
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");

    public CancelledContinuation(@NotNull final Continuation2<?> obj, @Nullable Throwable t, final boolean flag) {
        super(flag, t == null ? new CancellationException("Continuation " + obj + " was cancelled normally") : t);
    }
}
