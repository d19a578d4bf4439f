package com.ixvonix.lib;

import io.reactivex.plugins.RxJavaPlugins;

/** RxJava's plugin hooks for scheduled work and undeliverable errors. */
public final class SchedulerHooks {
    private SchedulerHooks() {}

    public static Runnable onSchedule(Runnable runnable) {
        return RxJavaPlugins.onSchedule(runnable);
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
