package com.ixvonix.lib;

/**
 * Base of compiled Kotlin lambdas; the arity is kept by kotlin.jvm.internal.Lambda.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
