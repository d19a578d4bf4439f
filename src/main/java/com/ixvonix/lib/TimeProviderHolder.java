/*
 * Holds the current-time provider in a mutable static field, defaulting to the shared
 * CurrentTimeMillisFunction, so any code may replace it.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class TimeProviderHolder {

    @NotNull
    public static CurrentTimeMillisFunction currentTimeProvider = CurrentTimeMillisFunction.INSTANCE;
}
