package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Job extends ExecutionContext.Element {
    /**
     * Default state is 0.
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
    CompletionHandle registerCompletionHandler(boolean onCancelling, boolean invokeImmediately,
            @NotNull Function1<? super Throwable, AnalyticsUnit> handler);

    @NotNull
    CompletionHandle invokeOnCompletion(@NotNull Function1<? super Throwable, AnalyticsUnit> handler);

    boolean start();

    @NotNull
    ChildLink attachChild(@NotNull ChildTask child);

    @NotNull
    CancellationException getCancellationException();

    @Nullable
    Object join(@NotNull SuspendCallback<? super AnalyticsUnit> continuation);

    final class DefaultImpls {
        /**
         * Bit 1 of mask forces onCancelling to false, and bit 2 sets invokeImmediately to true.
         * For example, mask 3 gives (false, true) and mask 0 gives (onCancelling, false).
         */
        public static CompletionHandle registerCompletionHandler$default(Job job, boolean onCancelling, Function1 handler, int mask) {
            return job.registerCompletionHandler((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0, handler);
        }
    }

    final class Key2 implements ExecutionContext.Key<Job> {
        public static final Key2 INSTANCE = new Key2();
    }
}
