/*
 * Wraps an iterator over Map.Entry objects and yields each entry's value; elements of other types
 * fail with ClassCastException.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends TransformedIterator {
    public MapValueIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public final Object transform(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
