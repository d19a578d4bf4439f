/*
 * Lets a Function1 be registered as a LiveData Observer. Each onChanged value is passed to the
 * wrapped function, and equals and hashCode follow that function, so two adapters around the same
 * function compare equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public final Function1 function;

    /**
     * Any object that is both an Observer and a FunctionAdapter matches when its delegate equals
     * this function.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof Observer
                && obj instanceof FunctionAdapter
                && Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public ObserverAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final @NotNull Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The function's return value is dropped.
        function.invoke(obj);
    }
}
