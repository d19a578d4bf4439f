package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ParallelState {

    @NotNull
    public final ExecutionContext context;

    @NotNull
    public final Object[] values;

    @NotNull
    public final ContextSlot<Object>[] callbacks;
    public int index;

    /**
     * values and callbacks both get length size; index starts at 0.
     */
    public ParallelState(@NotNull ExecutionContext context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.callbacks = new ContextSlot[size];
    }
}
