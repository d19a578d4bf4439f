/*
 * Interface for objects that expose an optional coroutine Job and an active flag.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

public interface Activatable {

    @Nullable
    kotlinx.coroutines.Job getJob();

    boolean isActive();
}
