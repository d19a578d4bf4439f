package com.ixvonix.lib;

/**
 * Marker of function types; a kotlin.Function, so Kotlin code can take it.
 */
public interface Function<R> extends kotlin.Function<R> {
}
