package com.ixvonix.lib;

/** Int ranges: building half-open ones and drawing a random member. */
public final class Ranges {
    private Ranges() {
    }

    /** from until end, end excluded (Kotlin's until); empty when end <= from. */
    public static IntRange until(int from, int end) {
        return end <= from ? new IntRange(1, 0) : new IntRange(from, end - 1);
    }

    /** A uniformly random member of range; an empty range is an error. */
    public static int random(RandomSource random, IntRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        if (range.last < Integer.MAX_VALUE) {
            return random.nextIntRange(range.first, range.last + 1);
        }
        if (range.first > Integer.MIN_VALUE) {
            return random.nextIntRange(range.first - 1, range.last) + 1;
        }
        return random.nextInt();
    }
}
