/*
 * Adapts a Function1 to a LiveData Observer by forwarding each emitted value to the wrapped
 * function. Equality and hashing go through the wrapped function, so two adapters around the same
 * function are equal. LiveData can then treat them as the same observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a {@link Function1} as a LiveData {@link Observer}.
 */
public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    /**
     * The parameter type is PreviewImageHandler, although the field and the rest of the class only
     * need a Function1.
     */
    public ObserverAdapter(PreviewImageHandler function) {
        this.function = function;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // True only for another Observer that is also a FunctionAdapter whose delegate equals this
        // function. Anything else, including null, gives false.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter)
                ? Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                : false;
    }

    @NotNull
    @Override
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public int hashCode() {
        // Hashing the same function that equals compares keeps equal adapters at equal hash codes.
        return function.hashCode();
    }
}
