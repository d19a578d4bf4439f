package com.ixvonix.lib;

import kotlinx.coroutines.DisposableHandle;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Disposable handle that takes a child's cancellation cause through childCancelled and exposes its
 * parent job, which may be null.
 */
public interface ParentJob extends DisposableHandle {
    boolean childCancelled(@NotNull Throwable th);

    @Nullable
    Job getParent();
}
