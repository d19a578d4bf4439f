package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/**
 * Saved state of a suspended call; the resume loop is kotlin.coroutines.jvm.internal.ContinuationImpl's.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation2<Object> {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
