package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;

/** In-place filtering of mutable lists. */
public final class ListFilters {
    private ListFilters() {
    }

    /** Removes every element for which predicate answers true; returns whether any was removed. */
    public static <T> boolean removeAll(List<T> list, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        boolean removed = false;
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            if (predicate.invoke(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
