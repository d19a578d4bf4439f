/*
 * Holds one shared object for code to synchronize on.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class Locks
{
    @NotNull
    public static final Object LOCK;
    
    static {
        LOCK = new Object();
    }
}
