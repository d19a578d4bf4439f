/*
 * Computes a value on first request and caches it for all later reads. Several threads may race to
 * initialize it, but only the first stored result is kept. Field c holds either the
 * UninitializedValue sentinel or the value, and after construction it changes only through the
 * compare-and-set updater. Serialization swaps in an InitializedLazy that holds the computed
 * value.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyImpl<T> implements Lazy<T>, Serializable {
    // Looks up the field "c" by name, so that field must keep its name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LazyImpl.class, Object.class, "c");
    @Nullable
    public volatile Function0<? extends T> initializer;
    @Nullable
    public volatile Object c;

    public LazyImpl(@NotNull Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.c = UninitializedValue.INSTANCE;
    }

    /**
     * Forces the value to be computed, so the serialized form never carries the initializer.
     */
    private final Object writeReplace(){
        return new InitializedLazy(this.getValue());
    }

    @Override
    public final T getValue() {
        Object _v = this.c;
        UninitializedValue _UNINITIALIZED_VALUE = UninitializedValue.INSTANCE;
        if (_v != _UNINITIALIZED_VALUE) {
            return (T) _v;
        } else {
            Function0<? extends T> currentInitializer = this.initializer;
            if (currentInitializer != null) {
                // Racing threads may each run the initializer, so it can run more than once. Only
                // the value that wins the compare-and-set is kept, and the losing threads return
                // the winner's value.
                T newValue = currentInitializer.invoke();
                while (true) {
                    if (VALUE_UPDATER.compareAndSet(this, _UNINITIALIZED_VALUE, newValue)) {
                        // The initializer is cleared only after c is set, so a thread that later
                        // sees a null initializer can rely on c already holding the value.
                        this.initializer = null;
                        return newValue;
                    }
                    // Another thread already stored a value
                    if (VALUE_UPDATER.get(this) != _UNINITIALIZED_VALUE) {
                        break;
                    }
                }
            }
            // Reached when a winner already cleared the initializer, or when another thread's
            // store beat this one; in both cases c holds the stored value.
            return (T) this.c;
        }
    }

    @Override
    public final boolean isInitialized() {
        return this.c != UninitializedValue.INSTANCE;
    }

    @NotNull
    @Override
    public final String toString() {
        String text;
        if (this.isInitialized()) {
            // Only reached once the value exists, so toString never triggers initialization.
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }
}
