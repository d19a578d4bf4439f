/*
 * Adapts a one-argument function into a LiveData Observer that hands each new value to the
 * function. Equality and hash code follow the wrapped function, so two wrappers around the same
 * function count as one observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(@Nullable Object o) {
        // Another object is equal only if it is both an Observer and a FunctionAdapter with an
        // equal function delegate; anything else is unequal.
        return o instanceof Observer && o instanceof FunctionAdapter
                ? Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }
}
