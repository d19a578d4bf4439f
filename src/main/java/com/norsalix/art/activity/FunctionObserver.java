/*
 * Adapts a one-argument function into a LiveData Observer. onChanged passes each new value to the
 * function and discards its result. Equality and hash code follow the wrapped function, so two
 * wrappers around the same function compare equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Function;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer, FunctionAdapter {
    @NotNull
    public final Function1 function;

    @Override
    public final boolean equals(@Nullable Object other) {
        // Equal only to an object that is both an Observer and a FunctionAdapter whose delegate
        // equals this function; anything else, including null, gives false.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    /**
     * Accepts a StoreBannerUpdater and stores it in the same function field as the Function1
     * constructor.
     */
    public FunctionObserver(StoreBannerUpdater function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p) {
        this.function.invoke(p);
    }
}
