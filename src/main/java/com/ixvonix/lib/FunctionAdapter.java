package com.ixvonix.lib;

/**
 * A wrapper (e.g. an Observer made from a lambda) that names the function it wraps, for equals.
 */
public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {
    @Override
    kotlin.Function<?> getFunctionDelegate();
}
