/*
 * Zero-argument function for the lazy delegate. Each invoke builds a new SharedState, so any
 * caching is up to the caller.
 */
package com.ixvonix.lib;

public final class LazyInitializer extends Lambda implements Function0 {

    public static final LazyInitializer INSTANCE = new LazyInitializer();

    public LazyInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SharedState();
    }
}
