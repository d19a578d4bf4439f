/*
 * Keeps two shared, insertion-ordered maps that any code can reach through these static fields.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class CacheRegistry {

    @NotNull
    public static final LinkedHashMap keyedCache = new LinkedHashMap<>();

    @NotNull
    public static final LinkedHashMap entryCache = new LinkedHashMap<>();
}
