package com.ixvonix.lib;

/**
 * A function of no arguments; a kotlin.jvm.functions.Function0, so Kotlin code can take it.
 */
public interface Function0<R> extends Function<R>, kotlin.jvm.functions.Function0<R> {
    @Override
    R invoke();
}
