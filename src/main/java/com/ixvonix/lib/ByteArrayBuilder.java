/*
 * In-memory OutputStream that gathers written bytes in a current buffer plus a list of filled
 * chunks. It grows by adding new chunks rather than copying. When the buffer is full, expand moves
 * it to the chunk list, adds its length to totalSize, and starts a new buffer whose size comes
 * from that running total.
 */
package com.ixvonix.lib;

import java.io.OutputStream;
import java.util.LinkedList;

public final class ByteArrayBuilder extends OutputStream {

    public static final byte[] EMPTY = new byte[0];
    public final LinkedList<byte[]> chunks = new LinkedList<>();
    public byte[] buffer;
    public int position;
    public int totalSize;

    /**
     * Writing starts in the given array at the given index. b must be non-null because expand
     * reads its length.
     */
    public ByteArrayBuilder(byte[] b, int pagesToSkip) {
        buffer = b;
        position = pagesToSkip;
    }

    public final void expand() {
        int preLen = buffer.length;
        // If the int total overflows, the sum comes out negative, and that is rejected.
        int newTotal = totalSize + preLen;
        if (newTotal < 0) {
            throw new IllegalStateException("Maximum Java array size (2GB) exceeded by `ByteArrayBuilder`");
        }
        totalSize = newTotal;
        // The new buffer is half the bytes stored so far, clamped to 1000..131072. A first buffer
        // of 500 gives a total of 500, half is 250, so the size is 1000. A total of 1,000,000
        // gives 131072.
        int newSize = Math.max(totalSize >> 1, 1000);
        if (newSize > 131072) {
            newSize = 131072;
        }
        chunks.add(buffer);
        buffer = new byte[newSize];
        position = 0;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(int b) {
        if (position >= buffer.length) {
            expand();
        }
        buffer[position++] = (byte) b;
    }

    @Override
    public final void write(byte[] b) {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int pageSize, int end) {
        while (true) {
            // end holds the count still to copy and pageSize the source offset. Each pass fills
            // what fits, then expands and repeats. A zero count returns without expanding.
            int toCopy = Math.min(buffer.length - position, end);
            if (toCopy > 0) {
                System.arraycopy(b, pageSize, buffer, position, toCopy);
                pageSize += toCopy;
                position += toCopy;
                end -= toCopy;
            }
            if (end <= 0) {
                return;
            }
            expand();
        }
    }

}
