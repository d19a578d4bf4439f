package com.ixvonix.lib;

import io.reactivex.Scheduler;

/**
 * RxAndroid's AndroidSchedulers: the scheduler of the main (UI) thread.
 */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
