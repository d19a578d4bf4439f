/*
 * Provides shared empty values built once in a static initialiser: a zero-capacity ByteBuffer and
 * an IntState holding 0.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class EmptyValues {

    @NotNull
    public static final ByteBuffer emptyBuffer;

    @NotNull
    public static final IntState emptyState;

    static {
        // With capacity 0, any relative get throws BufferUnderflowException, so the buffer can
        // stand for "no bytes" wherever a non-null buffer is required.
        ByteBuffer allocate = ByteBuffer.allocate(0);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(0)");
        emptyBuffer = allocate;
        emptyState = new IntState(0);
    }
}
