package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/**
 * Base of compiled suspend lambdas, on kotlin.coroutines.jvm.internal.SuspendLambda. Subclasses build
 * their fresh copy in create(Object, Continuation2); the coroutine machinery's create calls it.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation2<Object> {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** A fresh copy of this lambda bound to the receiver and completing into completion. */
    public Continuation2<?> create(Object value, Continuation2<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, Continuation2.of((Continuation<Object>) completion));
    }
}
