package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/**
 * A posted action: running it invokes the stored function. The kind tells which caller posted it
 * (8 is HandlerWrapper.post); every kind runs its action the same way.
 */
public final class ActionDispatchRunnable implements Runnable {
    public final Function0<?> action;
    public final int kind;

    public ActionDispatchRunnable(Function0<?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
