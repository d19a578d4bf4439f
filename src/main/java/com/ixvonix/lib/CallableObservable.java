package com.ixvonix.lib;

import io.reactivex.Observable;
import java.util.concurrent.Callable;

/**
 * Observable.fromCallable of RxJava 2: each subscriber gets the callable's one value, then
 * onComplete (or its error).
 */
public final class CallableObservable<T> extends Observable<T> {
    private final Observable<T> source;

    public CallableObservable(Callable<? extends T> callable) {
        this.source = Observable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
