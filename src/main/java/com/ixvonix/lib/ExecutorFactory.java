/*
 * Builds a single-thread executor whose threads come from a BackgroundThreadFactory given the name
 * and a counter starting at 1. It also registers a JVM shutdown hook that receives the executor.
 */
package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorFactory {
    public static ExecutorService createSingleThreadExecutor(String name) {
        AtomicLong atomicLong = new AtomicLong(1L);
        BackgroundThreadFactory threadFactory = new BackgroundThreadFactory(name, atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One core and one maximum thread with an unbounded queue run tasks one at a time, in
        // submission order. DiscardPolicy silently drops rejected tasks, and the unconfigurable
        // wrapper stops callers from casting back to resize the pool.
        ExecutorService executorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy));
        ShutdownHookTask suddenShutdownHookTask = new ShutdownHookTask(name, executorService, TimeUnit.SECONDS);
        String hookName = StringBuilders.concat("Crashlytics Shutdown Hook for ", name);
        // The hook is a Thread named after the executor that runs ShutdownHookTask with the name,
        // the executor and TimeUnit.SECONDS.
        Runtime.getRuntime().addShutdownHook(new Thread(suddenShutdownHookTask, hookName));
        return executorService;
    }
}
