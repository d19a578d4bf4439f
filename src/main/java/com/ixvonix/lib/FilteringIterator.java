/*
 * Each computeNext pulls from the source until the predicate accepts an element, and returns it.
 * endOfData ends the iteration once the source runs dry.
 */
package com.ixvonix.lib;

import java.util.Iterator;

/**
 * Walks an iterator and yields only the elements the predicate accepts.
 */
public final class FilteringIterator<T> extends LookaheadIterator<T> {
    public final Iterator<T> unfiltered;
    public final FilterPredicate<? super T> predicate;

    public FilteringIterator(Iterator<T> unfiltered, FilterPredicate<? super T> predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    protected T computeNext() {
        // Rejected elements are consumed from the source. A predicate that accepts nothing drains
        // the whole source in a single call.
        while (unfiltered.hasNext()) {
            T element = unfiltered.next();
            if (predicate.apply(element)) {
                return element;
            }
        }
        return endOfData();
    }
}
