package com.ixvonix.lib;

/** Deferred list actions: work a list row hands on to run later (after an ad, a dialog or a post). */
public final class TaskActions {
    private TaskActions() {
    }

    /** One deferred action; run() does it. */
    public abstract static class Action implements Runnable {
    }
}
