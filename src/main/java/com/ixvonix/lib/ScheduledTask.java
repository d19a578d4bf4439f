/*
 * Wraps a Runnable so it can run on an executor and be cancelled as a Disposable. The executor's
 * Future is attached after submission through setFuture. run, dispose and setFuture all check the
 * volatile disposed flag, and both finishing and disposing remove the task from its parent
 * container.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** A task on a ScheduledTaskRunner's executor; disposing it cancels it and leaves its container. */
public final class ScheduledTask implements Runnable, Callable<Object>, Disposable {
    private final Runnable runnable;
    private final TaskContainer parent;
    private volatile Future<?> future;
    private volatile boolean disposed;

    public ScheduledTask(Runnable runnable, TaskContainer parent) {
        this.runnable = runnable;
        this.parent = parent;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
        // A dispose that arrived before the future was attached takes effect here, and the task is
        // cancelled at once.
        if (disposed) future.cancel(true);
    }

    @Override
    public void run() {
        if (disposed) return;
        try {
            runnable.run();
        } catch (Throwable e) {
            SchedulerHooks.onError(e);
        } finally {
            if (parent != null) parent.remove(this);
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void dispose() {
        if (disposed) return;
        disposed = true;
        Future<?> f = future;
        if (f != null) f.cancel(true);
        if (parent != null) parent.remove(this);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
