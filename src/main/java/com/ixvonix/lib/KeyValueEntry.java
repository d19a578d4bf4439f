/*
 * A mutable map entry with a fixed key and a replaceable value. Equality and hashing follow the
 * Map.Entry rules, so it matches any other entry with equal key and value.
 */
package com.ixvonix.lib;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyValueEntry<Key, Value> implements Map.Entry<Key, Value>, Callback2.Listener {
    public final Key key;
    public Value value;

    public KeyValueEntry(final Key key, final Value value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable final Object o) {
        boolean b = false;
        // Any Map.Entry can match, not only this class, and a null key or value matches only a
        // null.
        if (o == null || !(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        if (Intrinsics.areEqual(entry.getKey(), this.key) && Intrinsics.areEqual(entry.getValue(), this.value)) {
            b = true;
        }
        return b;
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final Value getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        final Key key = this.key;
        // Key and value may be null; a null one hashes as 0.
        final int hashCode = key == null ? 0 : key.hashCode();
        final Value value = this.value;
        // Example: key hash 3 and value hash 4 give 3 ^ 4 = 7.
        return hashCode ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final Value setValue(final Value value) {
        this.value = value;
        return value;
    }

    @NotNull
    @Override
    public final String toString() {
        // Formats the entry as key=value, and a null part prints as the text null.
        return this.key + "=" + this.value;
    }
}
