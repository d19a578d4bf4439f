package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Flow that emits its single stored value to each collector and then completes.
 */
public final class SingleValueFlow implements Flow {
    public final Object value;

    public SingleValueFlow(Object value) {
        this.value = value;
    }

    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation2 continuation2) {
        Object emit = flowCollector.emit(this.value, continuation2);
        // When emit suspends, its marker is passed back so the caller suspends too; otherwise Unit
        // signals that collection has finished.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : AnalyticsUnit.UNIT;
    }
}
