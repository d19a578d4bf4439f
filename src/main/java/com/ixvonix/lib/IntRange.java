/*
 * An inclusive range of ints, iterated in steps of 1; first greater than last makes it empty, and
 * iteration then yields nothing.
 */
package com.ixvonix.lib;

import java.util.Iterator;

/** A closed range of ints, first to last inclusive (Kotlin's IntRange). */
public final class IntRange implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public boolean isEmpty() {
        // For example 3..2 is empty, while 2..2 holds one value.
        return first > last;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public IntProgressionIterator iterator() {
        // Step 1 always reaches last from first, which the iterator's stop test needs.
        return new IntProgressionIterator(first, last, 1);
    }

    @Override
    public String toString() {
        // Printed as first, two dots, last, such as "1..5".
        return first + ".." + last;
    }
}
