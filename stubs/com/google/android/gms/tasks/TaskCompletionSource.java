// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks, not served): holds
// the first outcome set on it; getTask() hands back a settled Task once one is set, else null.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private Task<T> task;

    public synchronized Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized boolean trySetResult(T result) {
        if (task != null) return false;
        task = Task.forResult(result);
        return true;
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized boolean trySetException(Exception exception) {
        if (task != null) return false;
        task = Task.forException(exception);
        return true;
    }
}
