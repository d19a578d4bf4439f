package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs a Kotlin action later (posted or delayed). */
public final class EndAction implements Runnable {
    private final Function0<Unit> action;

    public EndAction(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
