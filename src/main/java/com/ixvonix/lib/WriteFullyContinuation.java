/*
 * Continuation state for a suspended writeFullySuspend on a BufferChannel. Resuming stores the
 * result and re-enters that method with this object, so the method continues from the saved label.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuspendDebugInfo(c = "io.ktor.utils.io.ByteBufferChannel", f = "ByteBufferChannel.kt", l = {1117, 1119}, m = "writeFullySuspend")
public final class WriteFullyContinuation extends ContinuationBase {
    public Object result;
    public final BufferChannel owner;
    public int label;
    public BufferChannel pendingChannel;
    public WriteBuffer pendingBuffer;

    public WriteFullyContinuation(BufferChannel channel, SuspendContinuation<? super WriteFullyContinuation> continuation) {
        super((SuspendContinuation) continuation);
        this.owner = channel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Setting the sign bit flags the call as a resumption, so writeFullySuspend reuses this
        // object instead of creating a fresh one.
        this.label |= Integer.MIN_VALUE;
        BufferChannel channel = this.owner;
        AtomicReferenceFieldUpdater updater = BufferChannel.STATE_UPDATER;
        return channel.writeFullySuspend(null, this);
    }
}
