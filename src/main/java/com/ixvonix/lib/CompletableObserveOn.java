package com.ixvonix.lib;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/**
 * Completable.observeOn of RxJava 2: the source's end is delivered on the scheduler.
 */
public final class CompletableObserveOn extends Completable {
    private final Completable source;

    public CompletableObserveOn(Completable source, Scheduler scheduler) {
        this.source = source.observeOn(scheduler);
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        source.subscribe(observer);
    }
}
