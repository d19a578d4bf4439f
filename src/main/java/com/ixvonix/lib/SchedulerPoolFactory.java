package com.ixvonix.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The scheduled pools of the app's workers, purged of cancelled tasks on request (as RxJava does). */
public final class SchedulerPoolFactory {
    private SchedulerPoolFactory() {}

    public static final boolean PURGE_ENABLED = true;
    public static final Map<ScheduledThreadPoolExecutor, ScheduledExecutorService> POOLS = new ConcurrentHashMap<>();

    /** Drops cancelled tasks from every live pool; shut-down pools are forgotten. */
    public static void purge() {
        for (ScheduledThreadPoolExecutor pool : POOLS.keySet()) {
            if (pool.isShutdown()) POOLS.remove(pool);
            else pool.purge();
        }
    }
}
