/*
 * Base scheduler that runs tasks on workers. Each schedule call creates a fresh Worker, wraps the
 * runnable in a ScheduledRunnable tied to that worker, and returns the wrapper as the Disposable.
 * When the task finishes, the wrapper disposes its worker, so each worker serves a single task.
 */
package com.ixvonix.lib;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable runnable) {
        return schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        // A new worker is made per call, and disposing the returned handle disposes that worker.
        Worker worker = createWorker();
        // The null check runs after the worker is created, so a null runnable throws
        // NullPointerException.
        java.util.Objects.requireNonNull(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, worker);
        worker.schedule(scheduledRunnable, delay, unit);
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable delegate;
        public Thread runner;
        public final Worker worker;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.delegate = runnable;
            this.worker = worker;
        }

        @Override
        public final void run() {
            // runner records the executing thread so that dispose can tell it was called from
            // inside the task.
            this.runner = Thread.currentThread();
            try {
                this.delegate.run();
            } finally {
                // In the finally block the worker is disposed even when the task throws, then
                // runner is cleared.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public final void dispose() {
            // When called on the running thread with a ScheduledTaskRunner, this sets shutdown and
            // shuts the executor down once, instead of disposing the worker. Called from any other
            // thread, or with another worker type, it disposes the worker.
            if (this.runner == Thread.currentThread()) {
                Worker worker = this.worker;
                if (worker instanceof ScheduledTaskRunner) {
                    ScheduledTaskRunner scheduledTaskRunner = (ScheduledTaskRunner) worker;
                    if (!scheduledTaskRunner.shutdown) {
                        scheduledTaskRunner.shutdown = true;
                        scheduledTaskRunner.executor.shutdown();
                        return;
                    }
                    return;
                }
            }
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Reports the worker's disposed state, not a flag of this task.
            return this.worker.isDisposed();
        }
    }

    public static abstract class Worker implements Disposable {
        public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);

        public void schedule(Runnable runnable) {
            schedule(runnable, 0L, TimeUnit.NANOSECONDS);
        }
    }
}
