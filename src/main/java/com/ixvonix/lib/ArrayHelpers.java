package com.ixvonix.lib;

import java.util.List;

/** Array helpers (Kotlin's ArraysKt). */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /** A fixed-size list view of the array, in its order. */
    public static <T> List<T> toList(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
