package com.ixvonix.lib;

/** A posted action: kind picks what it does with target. 1: target is a Runnable, run it. */
public final class DelayedRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((Runnable) target).run();
        }
    }
}
