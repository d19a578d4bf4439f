package com.ixvonix.lib;

/**
 * A function of one argument; a kotlin.jvm.functions.Function1, so Kotlin code can take it.
 */
public interface Function1<P1, R> extends Function<R>, kotlin.jvm.functions.Function1<P1, R> {
    @Override
    R invoke(P1 p1);
}
