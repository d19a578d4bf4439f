package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 2's Schedulers: io is the pool for blocking work (files, database, network).
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static final Scheduler io = Schedulers.io();
}
