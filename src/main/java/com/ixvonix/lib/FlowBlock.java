/*
 * Flow whose collection runs a stored suspending block against the caller's send scope. The
 * context, capacity and overflow settings are kept by the base class.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowBlock<T> extends ChannelFlowBase<T> {
    @NotNull
    public final Function2<SendScope<? super T>, Continuation2<? super AnalyticsUnit>, Object> block;

    public FlowBlock(@NotNull Function2<? super SendScope<? super T>, ? super Continuation2<? super AnalyticsUnit>, ? extends Object> function2,
            @NotNull FlowContext context, int capacity, @NotNull OverflowStrategy overflow) {
        super(context, capacity, overflow);
        this.block = (Function2<SendScope<? super T>, Continuation2<? super AnalyticsUnit>, Object>) (Function2) function2;
    }

    @Override
    @Nullable
    public Object collect(@NotNull SendScope<? super T> scope, @NotNull Continuation2<? super AnalyticsUnit> continuation) {
        // Passing the continuation through lets the block suspend; the suspended marker is
        // returned unchanged so the caller resumes later, and any other result is reported as
        // UNIT.
        Object invoke = this.block.invoke(scope, continuation);
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public ChannelFlowBase<T> cloneFlow(@NotNull FlowContext context, int capacity, @NotNull OverflowStrategy overflow) {
        // The copy reuses the same block with the new settings, so one block may end up being run
        // by several flow instances.
        return new FlowBlock<>(this.block, context, capacity, overflow);
    }

    @Override
    @NotNull
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
