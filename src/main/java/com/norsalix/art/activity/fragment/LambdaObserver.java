/*
 * Wraps a Function1 as a LiveData Observer so the fragment's lambda classes can observe LiveData;
 * each onChanged value goes straight to invoke.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LambdaObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal callback, and
     * hashCode follows the callback, so two wrappers of one callback compare equal.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Objects.equals(callback, ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    public LambdaObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object p0) {
        callback.invoke(p0);
    }
}
