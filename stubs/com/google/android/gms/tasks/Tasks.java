// Stand-in for Play services tasks (not served): only what this app's code names; tasks here are settled at once.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return Task.forResult(result);
    }
}
