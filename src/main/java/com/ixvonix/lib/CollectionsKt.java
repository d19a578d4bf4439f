package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Collection helpers of compiled Kotlin code; each hands on to kotlin.collections.CollectionsKt.
 */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** Read-only list of the elements (listOf(a, b, ...)). */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(elements, elements.length));
    }

    /** Element at index, or null when index is out of range. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** Size of a collection, or the default for other iterables. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** First element, or null when empty. */
    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    /** Elements' strings joined with the separator. */
    public static String joinToString(Iterable<?> iterable, CharSequence separator) {
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", null);
    }

    /** A new list of the elements sorted by the comparator (stable). */
    public static <T> List<T> sortWith(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    /** A read-only copy of the elements (toList()). */
    public static <T> List<T> k0(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** A new ArrayList of the elements (toMutableList()). */
    public static <T> ArrayList<T> s0(Iterable<? extends T> iterable) {
        return new ArrayList<>(kotlin.collections.CollectionsKt.toMutableList(iterable));
    }

    /** A new insertion-ordered set of the elements (toMutableSet()). */
    public static <T> Set<T> v0(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toMutableSet(iterable);
    }

    /** Thrown by count loops whose Int counter overflowed. */
    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }

    /** Thrown by indexed loops whose Int index overflowed. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** A new list of the elements the predicate accepts. */
    public static <T> List<T> filter(kotlin.jvm.functions.Function1<? super T, Boolean> predicate, Iterable<? extends T> iterable) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : iterable) {
            if (predicate.invoke(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /** A new ArrayList holding the array's elements (arrayListOf(*values)). */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** The last element, or null when the list is empty (lastOrNull()). */
    public static <T> T lastOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** A random element of list drawn with random; an empty list is an error. */
    public static <T> T random(java.util.List<? extends T> list, RandomSource random) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("Collection is empty.");
        }
        return list.get(random.nextIntUntil(list.size()));
    }
}
