package com.ixvonix.lib;

/** A slot a background task fills with its result for the code that runs after it. */
public final class OutputHolder<T> {
    public T value;
}
