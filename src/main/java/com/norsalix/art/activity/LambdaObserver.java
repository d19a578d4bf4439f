/*
 * Adapts a one-argument function to a LiveData Observer: onChanged hands each value to the
 * function and drops its result. Equality and hash code follow the wrapped function, so two
 * adapters around the same function are equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LambdaObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LambdaObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can be equal to this one, by
        // comparing the function delegates.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
