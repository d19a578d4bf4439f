package com.ixvonix.lib;

/** Runs a unit of work under the guard of its owner (the event scheduler's critical section). */
public final class TaskGuard {
    private TaskGuard() {}

    public interface WorkerTask {
        Object execute();
    }

    /** Runs the task while holding the lock. */
    public static Object run(Object lock, WorkerTask task) {
        synchronized (lock) {
            return task.execute();
        }
    }
}
