/*
 * Adapts a one-argument function to a LiveData Observer: onChanged passes each value straight to
 * the wrapped function and drops its result, and the same function serves as the adapter's
 * delegate.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeEventActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public BadgeEventActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and the hash come from the wrapped function alone, so two wrappers around the same
     * function are equal, and any lookup of observers by equals treats them as one.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj instanceof Observer) {
            return (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
