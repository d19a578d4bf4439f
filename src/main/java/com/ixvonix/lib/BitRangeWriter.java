/*
 * Encoding step that writes a slice of a byte array as 8-bit values, with 5-bit marker and length
 * headers in front.
 */
package com.ixvonix.lib;

public final class BitRangeWriter extends EncodingStep {

    @Override
    public final void write(BitArray bits, byte[] bytes) {
        int i = 0;

        for (; i < length; i++) {
            // A header is written at i 0, and again at i 31 only when length is at most 62. Length
            // 40 writes 0x1f then 31, and at i 31 writes 0x1f then 9. Length 100 writes 0x1f then
            // 69 in 16 bits, with no second header.
            if (i == 0 || i == 31 && length <= 62) {
                bits.writeBits(0x1f, 5);
                if (length > 62) {
                    bits.writeBits(length - 31, 16);
                } else if (i == 0) {
                    bits.writeBits(Math.min(length, 31), 5);
                } else {
                    bits.writeBits(length - 31, 5);
                }
            }

            bits.writeBits(bytes[offset + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Shows an inclusive range, so offset 10 with length 5 prints "<10::14>".
        return "<" + (int) offset + "::" + (offset + length - 1) + ">";
    }

    public BitRangeWriter(EncodingStep previous, int offset, int length) {
        super(previous);
        this.offset = (short)offset;
        this.length = (short)length;
    }

    public final short offset;

    public final short length;
}
