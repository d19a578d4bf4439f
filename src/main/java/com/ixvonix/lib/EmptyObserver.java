package com.ixvonix.lib;

import android.util.Log;

import io.reactivex.disposables.Disposable;

/** Subscribes to background work whose end needs no answer; errors are only logged. */
public class EmptyObserver implements io.reactivex.CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("EmptyObserver", "background work failed", e);
    }
}
