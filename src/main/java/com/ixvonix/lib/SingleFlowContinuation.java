package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation frame for the suspending single operator on a flow. It keeps the collector, the
 * result and the state label across a suspension, so the operator can resume where it stopped.
 */
@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = {57}, m = "single")
public final class SingleFlowContinuation<T> extends ContinuationImpl {
    public OutputHolder flowCollector;
    public Object result;
    public int label;

    public SingleFlowContinuation(Continuation2<? super SingleFlowContinuation> continuation2) {
        super((Continuation2) continuation2);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as a resumption, so single reuses it instead of
        // allocating a new frame.
        this.label |= Integer.MIN_VALUE;
        return FlowOperators.single((Flow) null, (Continuation2) this);
    }
}
