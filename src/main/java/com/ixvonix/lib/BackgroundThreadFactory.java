/*
 * Creates each thread from the default factory, wrapping the task so the thread first lowers its
 * own priority. Names take their number from the AtomicLong passed in, so factories sharing one
 * counter do not repeat a number.
 */
package com.ixvonix.lib;

import android.os.Process;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named "name-N" (N counted by the shared counter) that run at background
 * priority, for ExecutorFactory's single-thread executors.
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    public final String threadName;
    public final AtomicLong count;

    public BackgroundThreadFactory(String threadName, AtomicLong count) {
        this.threadName = threadName;
        this.count = count;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                // Set inside the new thread because Process.setThreadPriority changes the priority
                // of the calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
        // Locale.US keeps the digits plain ASCII. For example, name "io" with the counter at 0
        // gives "io-0", then "io-1".
        thread.setName(String.format(Locale.US, "%s-%d", threadName, count.getAndIncrement()));
        // Daemon threads do not keep the process's JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
