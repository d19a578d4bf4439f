package com.ixvonix.lib;

import java.util.Arrays;

/** String.format over the first count arguments (Kotlin's format(format, *args)). */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }
}
