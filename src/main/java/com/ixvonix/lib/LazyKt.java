/*
 * Builds a Lazy from an initializer by wrapping Kotlin's own lazy, whose default mode locks so
 * only one thread runs the initializer and its result is kept. The wrapper forwards getValue,
 * isInitialized and toString unchanged. The project's Lazy type can therefore be handed out where
 * Kotlin code expects a kotlin.Lazy.
 */
package com.ixvonix.lib;

/**
 * lazy { } of Kotlin: the initializer runs once, under a lock (kotlin.LazyKt.lazy).
 */
public final class LazyKt {
    private LazyKt() {
    }

    public static <T> Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        // With no mode given, kotlin.LazyKt.lazy is synchronized. If the initializer throws, the
        // value stays unset and the next getValue runs it again.
        return new SynchronizedLazy<>(kotlin.LazyKt.lazy(initializer));
    }

    private static final class SynchronizedLazy<T> implements Lazy<T>, java.io.Serializable {
        private final kotlin.Lazy<T> delegate;

        SynchronizedLazy(kotlin.Lazy<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T getValue() {
            return delegate.getValue();
        }

        @Override
        public boolean isInitialized() {
            return delegate.isInitialized();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
