/*
 * Reads a byte array bit by bit, taking bits from the least significant end of each byte first. It
 * keeps a byte position and a bit offset from 0 to 7, and every read advances them. readBoolean
 * and readBits read at the current position, then call advanceBits, which moves the cursor and
 * checks that it stays within the data.
 */
package com.ixvonix.lib;

public final class BitReader {
    public final byte[] data;
    public final int limit;
    public int bitOffset;
    public int bytePosition;

    public BitReader(byte[] bytes) {
        this.data = bytes;
        this.limit = bytes.length;
    }

    public final boolean readBoolean() {
        boolean bit = (((this.data[this.bytePosition] & 0xFF) >> this.bitOffset) & 1) == 1;
        advanceBits(1);
        return bit;
    }

    public final int readBits(int count) {
        int position = this.bytePosition;
        int bitsRead = Math.min(count, 8 - this.bitOffset);
        byte[] bytes = this.data;
        int nextPosition = position + 1;
        // The first chunk takes at most the rest of the current byte. For example, bitOffset 5
        // with count 6 reads 3 bits here, and the loop then ORs the next byte in at shift 3.
        int value = ((bytes[position] & 0xFF) >> this.bitOffset) & (255 >> (8 - bitsRead));
        while (bitsRead < count) {
            value |= (this.data[nextPosition] & 0xFF) << bitsRead;
            bitsRead += 8;
            nextPosition++;
        }
        advanceBits(count);
        // The loop adds whole bytes, so this mask drops any bits read past count.
        return value & (-1 >>> (32 - count));
    }

    public final void advanceBits(int count) {
        boolean valid;
        this.bytePosition += count / 8;
        // This is the old offset plus count modulo 8. A sum of 8 or more carries one byte into
        // bytePosition below.
        int offset = this.bitOffset + (count - ((count / 8) * 8));
        this.bitOffset = offset;
        if (offset > 7) {
            this.bytePosition++;
            this.bitOffset = offset - 8;
        }
        int position = this.bytePosition;
        // Ending exactly at limit with bitOffset 0 is accepted, since it means all data has been
        // consumed.
        if (position >= 0 && (position < this.limit || (position == this.limit && this.bitOffset == 0))) {
            valid = true;
        } else {
            valid = false;
        }
        AppUtils.checkState(valid);
    }
}
