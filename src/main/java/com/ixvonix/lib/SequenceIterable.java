/*
 * Iterable that asks the supplier for a fresh iterator on every iterator() call and wraps it in an
 * IndexingIterator that yields IndexedItem values. It can therefore be iterated repeatedly if the
 * supplier allows.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class SequenceIterable<T> implements Iterable<IndexedItem<? extends T>>, MappedMarker {
    @NotNull
    public final Function0<Iterator<T>> iteratorProvider;

    public SequenceIterable(@NotNull IteratorSupplier iteratorProvider) {
        this.iteratorProvider = (Function0<Iterator<T>>) (Function0) iteratorProvider;
    }

    @Override
    @NotNull
    public final Iterator<IndexedItem<? extends T>> iterator() {
        return new IndexingIterator(this.iteratorProvider.invoke());
    }
}
