/*
 * Holds two arrays of the same length, fixed at construction: one for values and one for
 * ThreadContextElement callbacks. The index field starts at 0 and is bound to that coroutine
 * context.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;
import org.jetbrains.annotations.NotNull;

public final class ParallelState {

    @NotNull
    public final CoroutineContext context;

    @NotNull
    public final Object[] values;

    @NotNull
    public final ThreadContextElement<Object>[] callbacks;
    public int index;

    public ParallelState(@NotNull CoroutineContext context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.callbacks = new ThreadContextElement[size];
    }
}
