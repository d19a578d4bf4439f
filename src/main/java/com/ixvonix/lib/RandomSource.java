/*
 * Base for uniform random number sources: subclasses supply raw bits, ints and longs, and the
 * range methods build bounded values from them by power-of-two masking or rejection sampling.
 * Default forwards every call to a platform-chosen implementation.
 */
package com.ixvonix.lib;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class RandomSource {
    @NotNull
    public static final DefaultRandom Default;
    @NotNull
    public static final RandomSource defaultImpl;

    public static final class DefaultRandom extends RandomSource implements Serializable {
        public DefaultRandom(int i) {
        }

        /**
         * Serialization writes the SerializedDefault marker instead of this object, and its
         * readResolve hands back Default, so deserializing never yields a second DefaultRandom.
         */
        private final Object writeReplace() {
            return DefaultRandom.SerializedDefault.INSTANCE;
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomSource.defaultImpl.nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return RandomSource.defaultImpl.nextInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return RandomSource.defaultImpl.nextIntUntil(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return RandomSource.defaultImpl.nextIntRange(from, until);
        }

        @Override
        public long nextLong() {
            return RandomSource.defaultImpl.nextLong();
        }

        @Override
        public long nextLongUntil(long until) {
            return RandomSource.defaultImpl.nextLongUntil(until);
        }

        @Override
        public long nextLongRange(long from, long until) {
            return RandomSource.defaultImpl.nextLongRange(from, until);
        }

        public static final class SerializedDefault implements Serializable {
            @NotNull
            public static final SerializedDefault INSTANCE = new SerializedDefault();
            private static final long serialVersionUID = 0;

            private final Object readResolve() {
                return Default;
            }
        }
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract int nextIntUntil(int until);

    public int nextIntRange(int from, int until) {
        int nextInt;
        // An empty or inverted range such as from 5, until 5 is rejected with
        // IllegalArgumentException.
        if ((until > from) == false) {
            String message = DebugLog.randomRangeEmptyMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        int range = until - from;
        if (range > 0 || range == Integer.MIN_VALUE) {
            if (((-range) & range) == range) {
                // For a power of two, 31 minus the leading zeros is its exponent, so range 8 has
                // 28 leading zeros and asks for 3 bits, giving 0..7.
                nextInt = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                int bits;
                do {
                    // Shifting drops the sign bit, leaving 0..MAX_VALUE; the loop condition
                    // overflows negative only when bits lies in the final partial block of size
                    // range, and redrawing then keeps every remainder equally likely.
                    bits = nextInt() >>> 1;
                    nextInt = bits % range;
                } while ((range - 1) + (bits - nextInt) < 0);
            }
        } else {
            // When until - from overflows to negative, the span exceeds an int's reach, so full
            // ints are drawn until one lands in [from, until) and returned without adding from.
            do {
                nextInt = nextInt();
            } while (!(from <= nextInt && nextInt < until));
            return nextInt;
        }
        return from + nextInt;
    }

    public abstract long nextLong();

    public long nextLongUntil(long until) {
        return nextLongRange(0L, until);
    }

    public long nextLongRange(long from, long until) {
        long value;
        if (!(until > from)) {
            String message = DebugLog.randomRangeEmptyMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        long range = until - from;
        if (range > 0) {
            // Power-of-two spans split into 32-bit halves: a nonzero low half needs fewer than 32
            // bits; high 1 means exactly 2^32, one masked int; otherwise range 2^34, say, draws
            // nextBits(2) shifted above a full unsigned int.
            if (((-range) & range) == range) {
                int low = (int) range;
                int high = (int) (range >>> 32);
                value = low != 0 ? ((long) nextBits(31 - Integer.numberOfLeadingZeros(low))) & 4294967295L : high != 1 ? (((long) nextBits(31 - Integer.numberOfLeadingZeros(high))) << 32) + (((long) nextInt()) & 4294967295L) : ((long) nextInt()) & 4294967295L;
            } else {
                long bits;
                do {
                    bits = nextLong() >>> 1;
                    value = bits % range;
                } while ((range - 1) + (bits - value) < 0);
            }
            return from + value;
        }
        do {
            value = nextLong();
        } while (!(from <= value && value < until));
        return value;
    }

    static {
        Default = new DefaultRandom(0);
        defaultImpl = PlatformSupport.INSTANCE.defaultRandom();
    }
}
