/*
 * Yields first, first plus step, and so on, ending once the stored final element has been
 * returned, at which point hasNext is cleared.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an int progression from first towards last by step (Kotlin's IntProgressionIterator). */
public final class IntProgressionIterator implements Iterator<Integer> {
    public final int step;
    public final int finalElement;
    /** Whether next() has another value. */
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // An empty progression, such as first 5, last 3, step 1, starts with hasNext false and
        // next set to last.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        int value = next;
        // Iteration ends only on reaching finalElement, so last must be reachable from first in
        // whole steps; 1 to 3 by 1 yields 1, 2, 3.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
