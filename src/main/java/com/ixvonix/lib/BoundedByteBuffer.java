/*
 * Holds a fixed 256-byte array, a position starting at 0, and a capacity that must be from 1 to
 * 256.
 */
package com.ixvonix.lib;

public final class BoundedByteBuffer {
    public final byte[] buffer = new byte[256];
    public int position = 0;
    public final int capacity;

    public BoundedByteBuffer(int capacity) {
        if (capacity < 1 || capacity > 256) {
            throw new IllegalArgumentException();
        }
        this.capacity = capacity;
    }
}
