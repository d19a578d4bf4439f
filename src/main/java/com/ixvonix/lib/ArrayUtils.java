package com.ixvonix.lib;

/** Smallest and largest of int arrays (null for an empty array). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static Integer minOrNull(int[] values) {
        if (values == null || values.length == 0) return null;
        int min = values[0];
        for (int v : values) min = Math.min(min, v);
        return min;
    }

    public static Integer maxOrNull(int[] values) {
        if (values == null || values.length == 0) return null;
        int max = values[0];
        for (int v : values) max = Math.max(max, v);
        return max;
    }
}
