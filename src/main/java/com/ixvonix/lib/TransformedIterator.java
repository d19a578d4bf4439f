/*
 * Adapts a backing iterator by passing each element it returns through the subclass's transform.
 * hasNext and remove go straight to the backing iterator, so removal follows that iterator's
 * rules. The three methods are final, and subclasses only supply transform.
 */
package com.ixvonix.lib;

import java.util.Iterator;

/** An iterator that hands out transform(e) for each element e of a backing iterator. */
public abstract class TransformedIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backingIterator;

    public TransformedIterator(Iterator<? extends F> backingIterator) {
        // A null backing iterator fails here rather than on the first hasNext call.
        if (backingIterator == null) {
            throw new NullPointerException("backingIterator");
        }
        this.backingIterator = backingIterator;
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
