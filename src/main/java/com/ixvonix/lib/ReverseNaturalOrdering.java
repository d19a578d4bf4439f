/*
 * Orders Comparable values from largest to smallest by calling the second value's compareTo with
 * the first. It is a serializable singleton: readResolve returns INSTANCE, and reverse gives
 * AscendingNaturalOrdering.INSTANCE.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends ComparatorOrdering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();
    private static final long serialVersionUID = 0L;

    @Override
    public final ComparatorOrdering reverse() {
        return AscendingNaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Calling getClass makes a null first value fail with a NullPointerException before any
        // comparison.
        comparable.getClass();
        // Identical references return 0 at once. For example, comparing 2 with 5 returns
        // 5.compareTo(2), a positive value, so 2 sorts after 5.
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
