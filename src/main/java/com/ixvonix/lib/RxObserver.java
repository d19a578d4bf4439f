package com.ixvonix.lib;

/**
 * RxJava 2's SingleObserver; implementers take this package's Disposable in onSubscribe.
 */
public interface RxObserver<T> extends io.reactivex.SingleObserver<T> {
    void onSubscribe(Disposable d);

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(Disposable.wrap(d));
    }
}
