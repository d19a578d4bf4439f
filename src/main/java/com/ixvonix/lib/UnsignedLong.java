/*
 * Wraps a long and reads its 64 bits as an unsigned number for ordering and decimal text. Equality
 * and hashing use the raw bits.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class UnsignedLong implements Comparable<Object> {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // A non-UnsignedLong argument fails this cast with ClassCastException.
        long otherLong = ((UnsignedLong)other).value;
        // Flipping the sign bit makes signed comparison order the values as unsigned
        long a = value ^ Long.MIN_VALUE;
        long b = otherLong ^ Long.MIN_VALUE;
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    @Override
    public final boolean equals(Object obj) {
        long a = value;
        return obj instanceof UnsignedLong && a == ((UnsignedLong)obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @NotNull
    @Override
    public final String toString() {
        long current = value;
        String result;
        // Values below 2^63 print directly as signed text.
        if (current >= 0L) {
            kotlin.text.CharsKt.checkRadix(10);
            result = Long.toString(current, 10);
            Intrinsics.checkNotNullExpressionValue(result, "toString(this, checkRadix(radix))");
            return result;
        } else {
            // Unsigned division by 10: halve first so the value fits a signed long
            long quotient = (current >>> 1) / 10L << 1;
            long rem = current - quotient * 10L;
            // Halving can undershoot the true quotient by one, so rem lies in 0..19. In the trace,
            // rem 15 becomes 5 and the quotient becomes 1844674407370955161.
            if (rem >= 10L) {
                rem -= 10L;
                ++quotient;
            }

            kotlin.text.CharsKt.checkRadix(10);
            String quotientText = Long.toString(quotient, 10);
            Intrinsics.checkNotNullExpressionValue(quotientText, "toString(this, checkRadix(radix))");
            kotlin.text.CharsKt.checkRadix(10);
            String remainderText = Long.toString(rem, 10);
            Intrinsics.checkNotNullExpressionValue(remainderText, "toString(this, checkRadix(radix))");
            // Here the quotient is at least 2^63/10, so it has no leading zero, and rem is a
            // single digit. The trace prints 18446744073709551615.
            result = quotientText + remainderText;
            return result;
        }
    }
}
