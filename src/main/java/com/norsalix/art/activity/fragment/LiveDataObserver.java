/*
 * Adapts a Function1 into a LiveData Observer whose identity is its function, so two wrappers
 * around the same function compare as the same observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

// The function is any Function1 (EasterFragment passes its EasterEventFunction).
import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Passes each LiveData value to the wrapped function.
public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * uses the function's hash, so equal wrappers hash alike.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
