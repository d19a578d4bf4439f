/*
 * Holds a single shared instance whose lazy delegate is built by LazyInitializer.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class LazyHolder {

    // Created on first access.
    @NotNull
    public static final Lazy instance$delegate = LazyKt.lazy(LazyInitializer.INSTANCE);
}
