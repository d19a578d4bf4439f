package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine's continuation; a kotlin.coroutines.Continuation, so Kotlin code can take it.
 */
public interface Continuation2<T> extends Continuation<T> {

    /** The continuation itself when it is one already, else a view of it that hands every call on. */
    static <T> Continuation2<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof Continuation2) {
            return (Continuation2<T>) continuation;
        }
        return new Continuation2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }

            @Override
            public String toString() {
                return continuation.toString();
            }
        };
    }
}
