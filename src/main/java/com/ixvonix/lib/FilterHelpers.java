package com.ixvonix.lib;

import java.util.List;

/**
 * Fallback of FilteredCollection.clear for lists whose set() fails: the kept elements have been
 * moved to positions below {@code to}; the rest of the list is removed, element by element, from
 * the end.
 */
public final class FilterHelpers {
    private FilterHelpers() {
    }

    public static <T> void slowRemoveRemaining(List<T> list, FilterPredicate<? super T> predicate, int to, int from) {
        // Elements after from have not been looked at yet: drop those the predicate accepts.
        for (int n = list.size() - 1; n > from; n--) {
            if (predicate.apply(list.get(n))) {
                list.remove(n);
            }
        }
        // Everything between to and from was already handled: it goes.
        for (int n = from - 1; n >= to; n--) {
            list.remove(n);
        }
    }
}
