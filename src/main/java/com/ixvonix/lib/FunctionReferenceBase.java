package com.ixvonix.lib;

/**
 * Base of compiled Kotlin function references (kotlin.jvm.internal.FunctionReferenceImpl); a bound
 * reference keeps its receiver in the receiver field.
 */
public abstract class FunctionReferenceBase extends kotlin.jvm.internal.FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
