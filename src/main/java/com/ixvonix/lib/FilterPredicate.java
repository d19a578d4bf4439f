package com.ixvonix.lib;

/**
 * Decides whether an element belongs to a FilteredCollection (the app's name for Guava's
 * Predicate).
 */
public interface FilterPredicate<T> {
    boolean apply(T input);
}
