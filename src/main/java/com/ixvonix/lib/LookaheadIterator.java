package com.ixvonix.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator that computes its next element ahead of time (as Guava's AbstractIterator does):
 * subclasses return the next element from computeNext, or call endOfData when there is none.
 * remove is not supported.
 */
public abstract class LookaheadIterator<T> implements Iterator<T> {
    private static final int READY = 0;
    private static final int NOT_READY = 1;
    private static final int DONE = 2;
    private static final int FAILED = 3;

    private int state = NOT_READY;
    private T next;

    protected abstract T computeNext();

    protected final T endOfData() {
        state = DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (state == FAILED) {
            throw new IllegalStateException();
        }
        if (state == DONE) {
            return false;
        }
        if (state == READY) {
            return true;
        }
        state = FAILED;
        next = computeNext();
        if (state != DONE) {
            state = READY;
            return true;
        }
        return false;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = NOT_READY;
        T result = next;
        next = null;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
