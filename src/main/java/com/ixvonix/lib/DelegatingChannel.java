/*
 * A coroutine that acts as a message channel by forwarding every channel operation to a wrapped
 * delegate, while keeping its own job state. Cancelling it cancels the delegate first and then the
 * coroutine itself, so both end with the same exception.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DelegatingChannel<E> extends CoroutineBase<AnalyticsUnit> implements MessageChannel<E> {

    /**
     * Handles all sends, receives, iteration, selection and close handlers; this class adds no
     * buffering of its own.
     */
    @NotNull
    public final MessageChannel<E> delegate;

    public DelegatingChannel(@NotNull final ScopeContext context, @NotNull final ChannelImpl delegate) {
        super(context, true);
        this.delegate = (MessageChannel<E>)delegate;
    }

    @Override
    public final void cancel(@Nullable final CancellationException i) {
        // Once the coroutine is cancelled, further cancel calls do nothing, so this path never
        // cancels the delegate twice.
        if (this.isCancelled()) {
            return;
        }
        CancellationException j = i;
        // With no cause given, a JobCancellationException is built from this job's cancellation
        // message, with this as the job.
        if (i == null) {
            j = new JobCancellationException(this.cancellationMessage(), null, this);
        }
        this.cancelInternal(j);
    }

    @Override
    public final void cancelInternal(@NotNull final CancellationException i) {
        this.delegate.cancel(i);
        this.cancelCoroutine(i);
    }

    @Override
    public final boolean close(@Nullable final Throwable t) {
        // Close reaches only the delegate; the coroutine's own job state is left as it was.
        return this.delegate.close(t);
    }

    @Override
    @Nullable
    public final Object receiveOrNull(@NotNull final SuspendFrame frame) {
        return this.delegate.receiveOrNull(frame);
    }

    @Override
    @Nullable
    public final Object send(final E e, @NotNull final Continuation2<? super AnalyticsUnit> continuation2) {
        return this.delegate.send(e, continuation2);
    }

    @NotNull
    @Override
    public final Object trySend(final E e) {
        return this.delegate.trySend(e);
    }

    @NotNull
    @Override
    public final Object tryReceive() {
        return this.delegate.tryReceive();
    }

    @NotNull
    @Override
    public final MessageIterator<E> iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final boolean isClosedForSend() {
        return this.delegate.isClosedForSend();
    }

    @Override
    @Nullable
    public final Object select(@NotNull final SuspendLambda suspendLambda) {
        return this.delegate.select(suspendLambda);
    }

    @Override
    public final void invokeOnClose(@NotNull final CloseHandler handler) {
        this.delegate.invokeOnClose(handler);
    }
}
