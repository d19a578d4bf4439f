package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Kotlin function into a LiveData observer.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    /**
     * Equality and hashCode follow the wrapped function, so two adapters around the same function
     * are treated as one observer.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        return object instanceof Observer && object instanceof FunctionAdapter
                ? Intrinsics.a(function, ((FunctionAdapter) object).a()) : false;
    }

    @NotNull
    @Override
    public final Function<?> a() {
        return function;
    }

    /**
     * Passes every value straight to the wrapped function.
     */
    @Override
    public final void b(Object object) {
        function.invoke(object);
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public FunctionObserver(FilterTaskListFunction function1) {
        this.function = function1;
    }
}
