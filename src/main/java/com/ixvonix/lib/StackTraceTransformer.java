/*
 * Maps a stack trace to a new or changed array of elements.
 */
package com.ixvonix.lib;

public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] stackTrace);
}
