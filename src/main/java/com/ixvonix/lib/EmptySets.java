package com.ixvonix.lib;

import java.util.Set;

/**
 * Kotlin's shared read-only empty set (emptySet()).
 */
public final class EmptySets {
    private EmptySets() {
    }

    public static final Set INSTANCE = kotlin.collections.SetsKt.emptySet();
}
