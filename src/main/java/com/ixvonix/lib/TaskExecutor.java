package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs list work off the main thread: a shared pool, the main thread, or one queue per list key. */
public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final ExecutorService background = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, ExecutorService> keyed = new ConcurrentHashMap<>();

    private TaskExecutor() {}

    public static void execute(Runnable runnable) {
        background.execute(runnable);
    }

    /** onMain: posted to the main thread; else run in the background. */
    public static void execute(boolean onMain, Runnable runnable) {
        if (onMain) main.post(runnable);
        else background.execute(runnable);
    }

    /** Work of one list key runs in order, one at a time. */
    public static void executeFor(String key, Runnable runnable) {
        keyed.computeIfAbsent(key == null ? "" : key, k -> Executors.newSingleThreadExecutor()).execute(runnable);
    }
}
