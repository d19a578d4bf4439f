package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Single.observeOn of RxJava 2: the source's value or error is delivered on the scheduler.
 */
public final class ObserveOnSingle<T> extends Single<T> {
    private final Single<T> source;

    public ObserveOnSingle(Single<T> source, Scheduler scheduler) {
        this.source = source.observeOn(scheduler);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
