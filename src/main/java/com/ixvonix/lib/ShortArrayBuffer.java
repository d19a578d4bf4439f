/*
 * Growable short array that starts out full with the given data and returns a copy trimmed to its
 * size from snapshot.
 */
package com.ixvonix.lib;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class ShortArrayBuffer extends PrimitiveArrayBuilder<short[]> {
    @NotNull
    public short[] buffer;
    public int size;

    public ShortArrayBuffer(@NotNull short[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // Ensures room for at least 10 elements; size stays at the original array's length.
        ensureCapacity(10);
    }

    @Override
    public final void ensureCapacity(int newCapacity) {
        int sizeOfTail = newCapacity;
        // Grows to the larger of the request and twice the current length. For example, length 3
        // asked for 10 gets 10, and length 8 asked for 10 gets 16.
        if (this.buffer.length < sizeOfTail) {
            int newSize = this.buffer.length * 2;
            if (newCapacity < newSize) {
                sizeOfTail = newSize;
            }
            short[] copyOf = Arrays.copyOf(this.buffer, sizeOfTail);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object snapshot() {
        // Copies only the first size elements, so spare capacity never reaches the caller.
        short[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
