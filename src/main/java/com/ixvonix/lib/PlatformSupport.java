/*
 * Supplies the default RandomSource: each call to defaultRandom wraps a newly created
 * java.util.Random in a JavaRandomSource, which forwards its int and long draws to it.
 */
package com.ixvonix.lib;

import java.util.Random;

/** The platform's random source (Kotlin's PlatformImplementations): java.util.Random underneath. */
public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    private PlatformSupport() {
    }

    public RandomSource defaultRandom() {
        return new JavaRandomSource(new Random());
    }

    /** A RandomSource over a java.util.Random. */
    public static final class JavaRandomSource extends RandomSource {
        private final Random random;

        public JavaRandomSource(Random random) {
            this.random = random;
        }

        @Override
        public int nextBits(int bitCount) {
            // Takes the top bitCount bits of a 32-bit draw with an unsigned shift. For example,
            // bitCount 8 shifts right by 24 and gives 0 to 255. Zero or negative counts give 0.
            return bitCount <= 0 ? 0 : random.nextInt() >>> (32 - bitCount);
        }

        @Override
        public int nextInt() {
            return random.nextInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return random.nextInt(until);
        }

        @Override
        public long nextLong() {
            return random.nextLong();
        }
    }
}
