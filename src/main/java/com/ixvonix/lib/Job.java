/*
 * Coroutine job contract used as a coroutine context element. It covers parent lookup,
 * cancellation, status queries, completion handlers, child attachment and suspending join.
 * DefaultImpls supplies the defaulted form of registerCompletionHandler, and Key2 is the singleton
 * key for finding a Job in a context.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Job extends CoroutineContext.Element {
    /**
     * Always 0, taken from defaultState.
     */
    int DEFAULT_STATE = defaultState();

    static int defaultState() {
        return 0;
    }

    @Nullable
    Job getParent();

    void cancel(@Nullable CancellationException cause);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    @NotNull
    DisposableHandle registerCompletionHandler(boolean onCancelling, boolean invokeImmediately,
            @NotNull Function1<? super Throwable, AnalyticsUnit> handler);

    @NotNull
    DisposableHandle invokeOnCompletion(@NotNull Function1<? super Throwable, AnalyticsUnit> handler);

    boolean start();

    @NotNull
    ChildHandle attachChild(@NotNull ChildJob child);

    @NotNull
    CancellationException getCancellationException();

    /**
     * Suspends through the given continuation until the job completes.
     */
    @Nullable
    Object join(@NotNull Continuation<? super AnalyticsUnit> continuation);

    final class DefaultImpls {
        /**
         * Expands the default bits of mask. Bit 1 forces onCancelling to false, otherwise the
         * passed value is used. Bit 2 alone decides invokeImmediately: true when the bit is set,
         * false when it is clear. For example, mask 3 calls with (false, true).
         */
        public static DisposableHandle registerCompletionHandler$default(Job job, boolean onCancelling, Function1 handler, int mask) {
            return job.registerCompletionHandler((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0, handler);
        }
    }

    final class Key2 implements CoroutineContext.Key<Job> {
        /**
         * Single shared key instance, so context lookups by this key all match the same object.
         */
        public static final Key2 INSTANCE = new Key2();
    }
}
