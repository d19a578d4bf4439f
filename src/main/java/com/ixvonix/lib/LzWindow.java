package com.ixvonix.lib;

public final class LzWindow {
    public final int capacity;
    public final byte[] buffer;

    // Write position in buffer
    public int writePos = 0;

    public int pos = 0;

    // Highest write position reached; match distances must stay below it.
    public int full = 0;

    // Write limit in buffer.
    public int limit = 0;

    // Distance of the pending match.
    public int pendingPos = 0;

    // Pending match length.
    public int pendingLen = 0;

    // Create a sliding window buffer.
    public LzWindow(int bufSize) {
        this.capacity = bufSize;
        this.buffer = new byte[bufSize];
    }

    public final void copyMatch(int dist, int len) throws CorruptedInputException {
        // dist is the match distance minus one. It must stay below full, so the match reads only
        // bytes already written.
        if (dist < 0 || dist >= full) {
            throw new CorruptedInputException();
        }
        // Only bytes up to limit are copied now. The rest stays in pendingLen, with dist in
        // pendingPos.
        int left = Math.min(limit - writePos, len);
        pendingLen = len - left;

        pendingPos = dist;
        int start = writePos - dist - 1;
        // A negative start wraps to the buffer end, and that tail is copied first.
        if (start < 0) {
            start += capacity;
            int copySize = Math.min(capacity - start, left);

            System.arraycopy(buffer, start, buffer, writePos, copySize);
            writePos += copySize;
            left -= copySize;
            if (left == 0) {
                return;
            }
            start = 0;
        }
        do {
            // Each chunk is capped at writePos - start so it copies only bytes already present.
            // With dist 0 the chunks grow 1, 2, 4.
            int copySize = Math.min(left, writePos - start);
            System.arraycopy(buffer, start, buffer, writePos, copySize);
            writePos += copySize;
            left -= copySize;
        } while (left > 0);

        if (full < writePos) {
            full = writePos;
        }
    }
}
