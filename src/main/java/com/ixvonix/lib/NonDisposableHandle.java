/*
 * Shared singleton handle whose dispose does nothing. It reports no parent job and returns false
 * from childCancelled. It fills a DisposableHandle or ChildHandle slot when there is nothing to
 * release.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    @NotNull
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }

    @Override
    @Nullable
    public final kotlinx.coroutines.Job getParent() {
        return null;
    }

    @Override
    @NotNull
    public final String toString() {
        return "NonDisposableHandle";
    }
}
