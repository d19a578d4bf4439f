/*
 * Adapts a PagedListUpdater to the LiveData Observer interface, forwarding each value passed to b
 * on to the updater's invoke.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagedListObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PagedListObserver(PagedListUpdater updater) {
        this.function = updater;
    }

    @Override
    public final void b(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Equality goes by the wrapped function, so two wrappers around the same updater are
        // equal, and hashCode matches.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).a());
    }

    @Override
    @NotNull
    public final Function<?> a() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
