/*
 * Compares comparables by their own compareTo, smallest first, through one shared INSTANCE.
 */
package com.ixvonix.lib;

import java.util.Comparator;

/** Ascending natural order of comparables; its reverse is {@link ReverseNaturalOrder#REVERSE_ORDER}. */
public final class NaturalOrder implements Comparator<Comparable<Object>> {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Comparator<Comparable<Object>> reversed() {
        // Returns the shared reverse comparator rather than wrapping this one; the cast goes
        // through a wildcard to get past the generic type mismatch.
        return (Comparator<Comparable<Object>>) (Comparator<?>) ReverseNaturalOrder.REVERSE_ORDER;
    }
}
