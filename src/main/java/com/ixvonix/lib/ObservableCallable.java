/*
 * Wraps a lazily built RxJava 2 Single and forwards each subscription to it. The wrapped Single
 * comes from Single.create fed by an EmitterSource, or from Single.fromCallable. In the first case
 * the source receives the library emitter through EmitterAdapter.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;
import java.util.concurrent.Callable;

/**
 * A Single of RxJava 2 made from an emitter source (Single.create) or a callable
 * (Single.fromCallable); each subscriber runs it once.
 */
public final class ObservableCallable<T> extends Single<T> {
    private final Single<T> source;

    public ObservableCallable(EmitterSource<T> source) {
        // Each subscription calls source.subscribe again, with a fresh adapter around that
        // subscriber's emitter.
        this.source = Single.create(emitter -> source.subscribe(new EmitterAdapter<>(emitter)));
    }

    public ObservableCallable(Callable<? extends T> callable) {
        this.source = Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        // The observer is only forwarded, so scheduling, errors and disposal all follow the
        // wrapped Single.
        source.subscribe(observer);
    }

    /** RxJava 2's SingleEmitter. */
    public interface Emitter<T> extends SingleEmitter<T> {
    }

    /**
     * Passes every call straight to the library emitter, so a plain SingleEmitter can go where
     * this class's Emitter type is required.
     */
    private static final class EmitterAdapter<T> implements Emitter<T> {
        private final SingleEmitter<T> emitter;

        EmitterAdapter(SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onError(Throwable t) {
            emitter.onError(t);
        }

        @Override
        public void setDisposable(io.reactivex.disposables.Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}
