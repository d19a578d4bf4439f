/*
 * Wraps StringBuilder and + concatenation in static calls. create starts a builder, finish appends
 * a value and an ending and returns the text, and concat joins the parts in one step.
 */
package com.ixvonix.lib;

/** Small string-building helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * Holds start, then value's string form, then next; a null value appends "null".
     */
    public static StringBuilder create(String start, Object value, String next) {
        return new StringBuilder(start).append(value).append(next);
    }

    /** Appends value and end, and returns the text. */
    public static String finish(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String concat(String start, Object value) {
        return start + value;
    }

    public static String concat(String start, Object value, String end) {
        return start + value + end;
    }
}
