package com.ixvonix.lib;

import java.util.List;

/**
 * Kotlin's shared read-only empty list (emptyList()).
 */
public final class EmptyList {
    private EmptyList() {
    }

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
