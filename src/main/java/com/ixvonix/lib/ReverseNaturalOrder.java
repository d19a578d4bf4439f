/*
 * Orders Comparable values from largest to smallest.
 */
package com.ixvonix.lib;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ReverseNaturalOrder implements Comparator {
    @NotNull
    public static final ReverseNaturalOrder REVERSE_ORDER = new ReverseNaturalOrder();

    @Override // java.util.Comparator
    @NotNull
    public final Comparator<Comparable<Object>> reversed() {
        // Reversing the reverse order gives the shared natural-order comparator.
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.INSTANCE;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        // The operands are swapped, so compare(1, 2) returns 2.compareTo(1), which is positive,
        // and 2 sorts first. A null on either side fails the checks.
        return comparable2.compareTo(comparable);
    }
}
