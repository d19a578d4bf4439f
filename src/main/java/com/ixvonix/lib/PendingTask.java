package com.ixvonix.lib;

/** Work queued to run once (UiActionRunnable opcode 22 runs it); later runs do nothing. */
public abstract class PendingTask implements Runnable {
    private boolean done;

    public static void execute(PendingTask task) {
        if (task.done) return;
        task.done = true;
        task.run();
    }
}
