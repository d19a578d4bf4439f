package com.ixvonix.lib;

import java.util.Map;

/**
 * Keys of DescriptorCache entries. JSON_NAMES_KEY files, per descriptor, the map from each
 * alternative JSON name of a property to the property's index.
 */
public final class ResourceKeys {
    private ResourceKeys() {
    }

    public static final DescriptorCache.TypeKey<Map<String, Integer>> JSON_NAMES_KEY = new DescriptorCache.TypeKey<>();
}
