package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionHolder;
import com.ixvonix.lib.FunctionType;
import com.ixvonix.lib.NullSafety;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a UnaryFunction to a LiveData Observer by passing each emitted value on to it.
 */
public final class FunctionObserver implements Observer, FunctionHolder {
    @NotNull
    public final UnaryFunction function;

    @Override
    public final boolean equals(@Nullable Object other) {
        // Two wrappers count as equal when they hold equal functions. hashCode matches this by
        // using only the function.
        return other instanceof Observer && other instanceof FunctionHolder ? NullSafety.areEqual(this.function, ((FunctionHolder)other).getFunction()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public FunctionObserver(UnaryFunction function) {
        this.function = function;
    }

    public FunctionObserver(StoreBannerUpdater function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final FunctionType<?> getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p) {
        this.function.invoke(p);
    }
}
