/*
 * Collects an upstream Flow through a TransformCollector built from the transform and the
 * downstream collector, passing Kotlin's suspension marker through unchanged so the coroutine
 * machinery can resume the call later.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConflatedFlow implements Flow {
    public final Flow upstream;
    public final Function2 transform;

    public ConflatedFlow(Function2 function2, Flow flow) {
        this.upstream = flow;
        this.transform = function2;
    }

    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation2 continuation) {
        // A fresh ResultFlag per collect call, so separate collections of this flow share no
        // state.
        ResultFlag lastValue = new ResultFlag();
        Object collect = upstream.collect(new TransformCollector(lastValue, flowCollector, this.transform), continuation);
        // The suspend marker is returned as is; any other result means upstream finished, and
        // collect completes with Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return AnalyticsUnit.UNIT;
    }
}
