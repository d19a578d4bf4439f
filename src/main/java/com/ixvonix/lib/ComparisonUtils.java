package com.ixvonix.lib;

/** Null-safe comparison of Comparable values, handed on to Kotlin's compareValues (null sorts first). */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
