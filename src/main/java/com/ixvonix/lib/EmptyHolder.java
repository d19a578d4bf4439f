/*
 * Supplies one shared, stateless EmptyHolder, created when the class is first initialized.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {
    @NotNull
    public static final EmptyHolder instance;

    static {
        EmptyHolder emptyHolder = new EmptyHolder();
        instance = emptyHolder;
    }
}
