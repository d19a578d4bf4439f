package com.ixvonix.lib;

/**
 * Kotlin's CharSequence extensions (kotlin.text.StringsKt).
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    /** Whether text holds other, optionally ignoring case. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
