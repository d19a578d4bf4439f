package com.ixvonix.lib;

import java.util.List;

/**
 * String helpers of compiled Kotlin code (kotlin.text.StringsKt).
 */
public final class StringsKt {
    private StringsKt() {
    }

    /** True when empty or only whitespace (isBlank()). */
    public static boolean X(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** Parts between the delimiters, keeping empty parts (split(delimiters)). */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** Every occurrence of oldValue replaced (replace(oldValue, newValue, ignoreCase)). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
