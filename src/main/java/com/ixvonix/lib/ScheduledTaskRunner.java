/*
 * Runs tasks on a scheduled executor with one thread. scheduleTask wraps a runnable in a
 * ScheduledTask, optionally registers it with a parent container, and then submits it at once or
 * after a delay. After dispose sets shutdown and stops the executor, schedule returns
 * EmptyDisposable without running anything. When purging is enabled, the executor is also recorded
 * in the shared POOLS map.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskRunner extends Scheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ScheduledTaskRunner(ThreadFactory threadFactory) {
        boolean purgeEnabled = SchedulerPoolFactory.PURGE_ENABLED;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        if (SchedulerPoolFactory.PURGE_ENABLED) {
            // Only a ScheduledThreadPoolExecutor can be recorded, because POOLS is keyed by that
            // type.
            if (newScheduledThreadPool instanceof ScheduledThreadPoolExecutor) {
                SchedulerPoolFactory.POOLS.put((ScheduledThreadPoolExecutor) newScheduledThreadPool, newScheduledThreadPool);
            }
        }
        this.executor = newScheduledThreadPool;
    }

    @Override
    public final void schedule(Runnable runnable) {
        // A zero delay takes the immediate-submit path, which never reads the null TimeUnit.
        schedule(runnable, 0L, null);
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (this.shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleTask(runnable, delay, timeUnit, null);
    }

    @Override
    public final void dispose() {
        if (!this.shutdown) {
            this.shutdown = true;
            // shutdownNow interrupts the running task and drops any queued ones.
            this.executor.shutdownNow();
        }
    }

    public final ScheduledTask scheduleTask(Runnable runnable, long delay, TimeUnit timeUnit, TaskContainer parent) {
        SchedulerHooks.onSchedule(runnable);
        ScheduledTask task = new ScheduledTask(runnable, parent);
        // If the parent refuses the task, it is returned without ever being submitted.
        if (parent != null && !parent.add(task)) {
            return task;
        }
        try {
            // A delay of zero or less submits the task for immediate execution; a positive delay
            // schedules it with the given unit.
            task.setFuture(delay <= 0 ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delay, timeUnit));
        } catch (RejectedExecutionException e) {
            // On rejection the task is removed from the parent, so the container does not keep a
            // task that will never run. The error is sent to the hooks, and the task is returned
            // without a future.
            if (parent != null) {
                parent.remove(task);
            }
            SchedulerHooks.onError(e);
        }
        return task;
    }

    @Override
    public final boolean isDisposed() {
        return this.shutdown;
    }
}
