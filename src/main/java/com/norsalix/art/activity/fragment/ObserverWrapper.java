/*
 * Adapts a Function1 callback into a LiveData Observer, so DiscoverFragment's lambdas can be
 * passed to observe. onChanged forwards each value unchanged to the callback.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 callback;

    public ObserverWrapper(Function1 function) {
        this.callback = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object t) {
        callback.invoke(t);
    }

    /**
     * Equality compares callbacks: any object that is both an Observer and a FunctionAdapter whose
     * delegate equals this callback counts as equal. hashCode uses the callback's hash to match
     * this rule.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean z2 = false;
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            z2 = Intrinsics.areEqual(callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
