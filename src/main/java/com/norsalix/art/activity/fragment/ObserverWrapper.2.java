package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and hash code are based on the wrapped
 * callback, so two wrappers around the same callback count as the same observer.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ObserverWrapper(final Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final boolean equals(@Nullable final Object o) {
        boolean b = false;
        // Only another Observer that is also a FunctionAdapter can be equal. The comparison uses
        // its delegate, not the object itself.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            b = Intrinsics.areEqual(this.callback, ((FunctionAdapter)o).getFunctionDelegate());
        }
        return b;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onChanged(final Object o) {
        this.callback.invoke(o);
    }
}
