/*
 * Dispatcher that runs each block at once on the calling thread instead of posting it elsewhere.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ImmediateDispatcher extends TaskDispatcher {
    @NotNull
    public static final ImmediateDispatcher instance = new ImmediateDispatcher();

    @Override
    public final void dispatch(@NotNull DispatchContext context, @NotNull Runnable block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        block.run();
    }

    @Override
    public final boolean isDispatchNeeded(@NotNull DispatchContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Always reports that dispatch is needed, so work goes through dispatch, which still runs
        // it inline.
        return true;
    }
}
