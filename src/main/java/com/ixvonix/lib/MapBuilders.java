package com.ixvonix.lib;

import java.util.LinkedHashMap;

/** Builds maps from key/value pairs, keeping the pairs' order (like Kotlin's linkedMapOf). */
public final class MapBuilders {
    private MapBuilders() {
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> toLinkedMap(ValuePair<? extends K, ? extends V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(Math.max(16, pairs.length * 2));
        for (ValuePair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
