package com.ixvonix.lib;

/**
 * A value computed on first use; a kotlin.Lazy, so Kotlin code can take it.
 */
public interface Lazy<T> extends kotlin.Lazy<T> {
    @Override
    T getValue();

    @Override
    boolean isInitialized();
}
