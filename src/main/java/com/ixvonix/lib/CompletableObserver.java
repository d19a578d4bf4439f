package com.ixvonix.lib;

/**
 * RxJava 2's CompletableObserver; implementers take this package's Disposable in onSubscribe.
 */
public interface CompletableObserver extends io.reactivex.CompletableObserver {
    void onSubscribe(Disposable d);

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(Disposable.wrap(d));
    }
}
