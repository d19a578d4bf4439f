package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ImmediateDispatcher extends TaskDispatcher {
    @NotNull
    public static final ImmediateDispatcher instance = new ImmediateDispatcher();

    @Override
    public final void dispatch(@NotNull DispatchContext context, @NotNull Runnable block) {
        NullChecks.checkNotNullParam(context, "context");
        NullChecks.checkNotNullParam(block, "block");
        block.run();
    }

    @Override
    public final boolean isDispatchNeeded(@NotNull DispatchContext context) {
        NullChecks.checkNotNullParam(context, "context");
        return true;
    }
}
