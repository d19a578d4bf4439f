package com.ixvonix.lib;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Run by a JVM shutdown hook: shuts the executor down and waits up to two units of the given time
 * for queued work; what is still running after that is cut off.
 */
public final class ShutdownHookTask implements Runnable {
    private static final long TIMEOUT = 2L;

    public final String serviceName;
    public final ExecutorService executorService;
    public final TimeUnit timeUnit;

    public ShutdownHookTask(String serviceName, ExecutorService executorService, TimeUnit timeUnit) {
        this.serviceName = serviceName;
        this.executorService = executorService;
        this.timeUnit = timeUnit;
    }

    @Override
    public void run() {
        try {
            executorService.shutdown();
            if (!executorService.awaitTermination(TIMEOUT, timeUnit)) {
                Log.d("FirebaseCrashlytics", serviceName + " did not shut down in the allocated time. Requesting immediate shutdown.");
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            Log.d("FirebaseCrashlytics", serviceName + " was interrupted while shutting down. Requesting immediate shutdown.");
            executorService.shutdownNow();
        }
    }
}
