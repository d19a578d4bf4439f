/*
 * Both overloads throw IllegalArgumentException on NaN; halves round up, so 2.5 gives 3 and -2.5
 * gives -2.
 */
package com.ixvonix.lib;

/** Rounding as Kotlin's roundToInt does it. */
public final class MathUtils {
    private MathUtils() {}

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) throw new IllegalArgumentException("Cannot round NaN value.");
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) throw new IllegalArgumentException("Cannot round NaN value.");
        // Math.round on a double returns a long, so the result is clamped into int range; 3e10
        // becomes Integer.MAX_VALUE.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
