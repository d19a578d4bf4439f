package com.ixvonix.lib;

/**
 * A function of two arguments; a kotlin.jvm.functions.Function2, so Kotlin code can take it.
 */
public interface Function2<P1, P2, R> extends Function<R>, kotlin.jvm.functions.Function2<P1, P2, R> {
    @Override
    R invoke(P1 p1, P2 p2);
}
