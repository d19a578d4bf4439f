package com.ixvonix.lib;

/**
 * A supplier of values, the app's name for Guava's Supplier: each get() hands out a value,
 * possibly a new one every time.
 */
public interface ValueSupplier<T> {
    T get();
}
