/*
 * Presents a filtered subset of a backing collection. Every read scans the backing collection
 * through the predicate, and every write goes straight to it, so changes show up both ways. Writes
 * keep the view consistent: add and addAll reject elements the predicate refuses. The removal
 * methods touch only accepted elements and leave rejected ones in place. size and toArray walk the
 * whole backing collection on every call.
 */
package com.ixvonix.lib;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * Live view of a collection that only exposes elements accepted by the predicate.
 */
public class FilteredCollection<E> extends AbstractCollection<E> {

    /**
     * Held by reference, not copied, so changes made by other holders of this collection appear in
     * the view at once.
     */
    public final Collection<E> unfiltered;
    public final FilterPredicate<? super E> predicate;

    public FilteredCollection(Collection<E> collection, FilterPredicate<? super E> filterPredicate) {
        this.unfiltered = collection;
        this.predicate = filterPredicate;
    }

    @Override
    public final boolean add(E e) {
        // Throws instead of adding, so the backing collection never gains an element this view
        // would hide.
        if (!this.predicate.apply(e)) {
            throw new IllegalArgumentException();
        }
        return this.unfiltered.add(e);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        // Every element is checked before any is added, so one rejected element leaves the backing
        // collection unchanged.
        for (E e : collection) {
            if (!this.predicate.apply(e)) {
                throw new IllegalArgumentException();
            }
        }
        return this.unfiltered.addAll(collection);
    }

    @Override
    public final void clear() {
        // Clearing the view removes only the elements the predicate accepts; rejected ones stay in
        // the backing collection.
        Iterable iterable = this.unfiltered;
        FilterPredicate<? super E> filter = this.predicate;
        if ((iterable instanceof RandomAccess) && (iterable instanceof List)) {
            // Moves the rejected elements to the front, then drops the remaining tail
            List list = (List) iterable;
            // getClass acts as a null check, so a null predicate throws before any element is
            // moved.
            filter.getClass();
            int i = 0;
            // Example with [a, B, c, D] where capitals are accepted: a stays at 0 and c is copied
            // to index 1. i ends at 2, and the tail [c, D] is cleared, leaving [a, c].
            for (int i2 = 0; i2 < list.size(); i2++) {
                Object obj = list.get(i2);
                if (!filter.apply((E) obj)) {
                    if (i2 > i) {
                        try {
                            list.set(i, obj);
                        } catch (IllegalArgumentException | UnsupportedOperationException e) {
                            // If the list refuses set, the positions i and i2 reached so far are
                            // handed to FilterHelpers.slowRemoveRemaining and the compaction
                            // stops.
                            FilterHelpers.slowRemoveRemaining(list, filter, i, i2);
                            return;
                        }
                    }
                    i++;
                }
            }
            list.subList(i, list.size()).clear();
            return;
        }
        // Other collections are cleared through their iterator, so the backing iterator must
        // support remove.
        Iterator it = iterable.iterator();
        filter.getClass();
        while (it.hasNext()) {
            if (filter.apply((E) it.next())) {
                it.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        Collection<E> collection = this.unfiltered;
        collection.getClass();
        boolean found = false;
        // A backing collection that rejects the argument's type or a null is treated as not
        // containing it.
        try {
            found = collection.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
        }
        if (found) {
            // Only elements the predicate accepts count as present, even when the backing
            // collection holds them.
            return this.predicate.apply((E) obj);
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            // Each element must be both held and accepted; an empty argument returns true.
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        Iterator<E> it = this.unfiltered.iterator();
        FilterPredicate<? super E> filter = this.predicate;
        // Stops at the first accepted element. The view is empty only when none is found, which
        // includes an empty backing collection.
        ArgChecks.checkNotNull(filter, "predicate");
        int i = 0;
        int index = -1;
        while (it.hasNext()) {
            if (filter.apply(it.next())) {
                index = i;
                break;
            }
            i++;
        }
        return index == -1;
    }

    @Override
    public final Iterator<E> iterator() {
        Iterator<E> it = this.unfiltered.iterator();
        FilterPredicate<? super E> filter = this.predicate;
        it.getClass();
        filter.getClass();
        return (Iterator<E>) new FilteringIterator(it, filter);
    }

    @Override
    public final boolean remove(Object obj) {
        // contains runs first, so an element the predicate rejects is never removed from the
        // backing collection.
        return contains(obj) && this.unfiltered.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        Iterator<E> it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            E next = it.next();
            // Rejected elements are kept even when the argument lists them; returns true if
            // anything was removed.
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        Iterator<E> it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            E next = it.next();
            // Only accepted elements missing from the argument are removed; rejected elements
            // survive regardless.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        // Counts by a full scan on every call, so the cost grows with the backing collection, not
        // with the view.
        Iterator<E> it = this.unfiltered.iterator();
        FilterPredicate<? super E> filter = this.predicate;
        int i = 0;
        while (it.hasNext()) {
            if (filter.apply(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final Object[] toArray() {
        // Copies through the filtering iterator into a list, so the array holds only accepted
        // elements.
        LookaheadIterator filtered = (FilteringIterator) iterator();
        ArrayList list = new ArrayList<>();
        while (filtered.hasNext()) {
            list.add(filtered.next());
        }
        return list.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        LookaheadIterator filtered = (FilteringIterator) iterator();
        ArrayList list = new ArrayList<>();
        while (filtered.hasNext()) {
            list.add(filtered.next());
        }
        // Follows ArrayList.toArray, so the given array is reused when it is large enough.
        return (T[]) list.toArray(tArr);
    }
}
