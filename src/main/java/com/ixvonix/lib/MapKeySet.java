/*
 * Key-set view over a HashMapBuilder. Lookups, size, emptiness, iteration, clear and removals all
 * act directly on the backing map, so changes show up in both directions. Adding is refused
 * because a key cannot enter the map without a value. The remove, removeAll and retainAll methods
 * call checkIsMutable on the map before touching anything.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class MapKeySet<E> extends MutableSetBase<E> {

    @NotNull
    public final HashMapBuilder<E, ?> backing;

    public MapKeySet(@NotNull HashMapBuilder<E, ?> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final boolean add(E e) {
        // Always throws, since a key alone cannot create a map entry.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(@NotNull Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final int getSize() {
        // The map's entry count is the key count, because each entry holds exactly one key.
        return this.backing.entryCount;
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    @NotNull
    public final Iterator<E> iterator() {
        HashMapBuilder<E, ?> map = this.backing;
        map.getClass();
        return new HashMapBuilder.KeysIterator<>(map);
    }

    @Override
    public final boolean remove(Object obj) {
        int result;
        HashMapBuilder<E, ?> map = this.backing;
        map.checkIsMutable();
        // findKey gives a negative index when the key is absent. In that case nothing is removed
        // and the method returns false; otherwise the entry at that index is removed and it
        // returns true.
        int index = map.findKey((E) obj);
        if (index < 0) {
            result = -1;
        } else {
            map.removeKeyAt(index);
            result = index;
        }
        return result >= 0;
    }

    @Override
    public final boolean removeAll(@NotNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkIsMutable();
        // Mutability is checked once, before the inherited bulk removal runs.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(@NotNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(collection);
    }
}
