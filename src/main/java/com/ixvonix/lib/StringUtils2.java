package com.ixvonix.lib;

/**
 * Kotlin's isNullOrEmpty / isNullOrBlank on text (kotlin.text.StringsKt).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or text of only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
