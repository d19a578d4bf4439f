package com.ixvonix.lib;

/**
 * Joins a message prefix and a value into one string, the way the compiler's string
 * concatenation does ("Array must have size 1, but has size " + 2).
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String of(String prefix, Object value) {
        return concat(prefix, value);
    }
}
