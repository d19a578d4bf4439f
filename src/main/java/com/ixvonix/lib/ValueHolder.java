package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * A holder class, can hold a value.
 *
 * @param <T> The holder type.
 */
public class ValueHolder<T> {
    /**
     * Starts as null unless the constructor with an initial value is used.
     */
    @Nullable
    public T value = null;

    /**
     * Return the current value.
     *
     * @param pair The key-value pair.
     * @return The current value.
     */
    @Nullable
    public T getValue(ValuePair<T> pair) {
        return value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public final Object updateAndGet(Object key, Object value) {
        // One pair instance is reused and overwritten on every call, so a pair passed to getValue
        // must not be kept.
        ValuePair<T> pair = this.pair;
        pair.key = key;
        pair.value = value;
        return getValue(pair);
    }

    public ValueHolder() {
    }

    public ValueHolder(@Nullable InitialValue value) {
        // Unchecked cast. A value of the wrong type only fails where it is later read as T.
        this.value = (T) value;
    }

    public final ValuePair<T> pair = new ValuePair<>();
}
