/*
 * Caches one computed value per serialization descriptor. Each descriptor maps to its own small
 * map keyed by TypeKey, and both methods here read and write only the JSON_NAMES_KEY entry.
 * getOrCompute runs the supplied function only when getCached finds nothing, then stores the
 * result.
 */
package com.ixvonix.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DescriptorCache {
    @NotNull
    public final ConcurrentHashMap<SerialDescriptor, Map<TypeKey<?>, Object>> cache = new ConcurrentHashMap<>(1);

    /**
     * A type with no members; its instances act as map keys by identity.
     */
    public static final class TypeKey<T> {
    }

    /**
     * Returns null both when the descriptor has no map yet and when its map lacks the key.
     */
    @Nullable
    public final Object getCached(@NotNull SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        Map<TypeKey<?>, Object> descriptorCache = cache.get(serialDescriptor);
        Object info = descriptorCache != null ? descriptorCache.get(ResourceKeys.JSON_NAMES_KEY) : null;
        return info;
    }

    /**
     * The computed value must be non-null, or the parameter check throws. The per-descriptor map
     * is created on first store.
     */
    @NotNull
    public final Object getOrCompute(@NotNull SerialDescriptor serialDescriptor, @NotNull Function0 compute) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        Object cached = getCached(serialDescriptor);
        if (cached != null) {
            return cached;
        }
        Object info = compute.invoke();
        Intrinsics.checkNotNullParameter(info, "value");
        Map<TypeKey<?>, Object> descriptorCache = cache.get(serialDescriptor);
        if (descriptorCache == null) {
            descriptorCache = new ConcurrentHashMap<>(1);
            cache.put(serialDescriptor, descriptorCache);
        }
        descriptorCache.put(ResourceKeys.JSON_NAMES_KEY, info);
        return info;
    }
}
