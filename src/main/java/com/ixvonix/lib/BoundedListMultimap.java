/*
 * Keeps keys each tied to a list of values on top of a base collection class, starting from a
 * CompactHashMap made with 12 and handing out ArrayLists with room for expectedValuesPerKey, which
 * is 3. Custom writeObject and readObject give it its own stream form: a key count, then for every
 * key the key, its value count and its values, in that order.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BoundedListMultimap<K, V> extends com.google.common.collect.a<Object, Object> {
    private static final long serialVersionUID = 0L;
    /**
     * Transient, so default deserialization leaves it 0; readObject sets it back to 3 before any
     * key is read.
     */
    public transient int expectedValuesPerKey;

    public BoundedListMultimap() {
        super(new CompactHashMap(12));
        NetworkUtils.checkNonNegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Restored first because transient fields come back as 0 and f sizes new lists from this
        // value.
        this.expectedValuesPerKey = 3;
        // Reads the layout writeObject produces; for example 2 keys with 1 and 3 values arrive as
        // 2, k1, 1, v, k2, 3, v, v, v.
        int distinctKeys = stream.readInt();
        Map<K, Collection<V>> emptyMap = new CompactHashMap();
        this.h(emptyMap);

        for(int i = 0; i < distinctKeys; ++i) {
            K key = (K) stream.readObject();
            // Each value read is appended to the List obtained from i for its key.
            List<V> values = (List<V>)this.i(key);
            int valueCount = stream.readInt();

            for(int j = 0; j < valueCount; ++j) {
                V value = (V) stream.readObject();
                values.add(value);
            }
        }

    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The key count goes first so readObject knows how many key groups follow.
        stream.writeInt(this.c().size());
        Iterator entryIterator = this.c().entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry<Object, Collection<Object>> entry = (Map.Entry<Object, Collection<Object>>) entryIterator.next();
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            Iterator valueIterator = ((Collection)entry.getValue()).iterator();

            while(valueIterator.hasNext()) {
                Object element = valueIterator.next();
                stream.writeObject(element);
            }
        }

    }

    @Override
    public final Collection f() {
        // Each call returns a new, empty ArrayList whose initial capacity is expectedValuesPerKey;
        // capacity is only a sizing hint, so a list can still grow past 3.
        return new ArrayList(this.expectedValuesPerKey);
    }
}
