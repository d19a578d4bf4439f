/*
 * Turns a StreamWriter into an RxJava 2 Completable built with Completable.create. Every
 * subscription runs the writer again and gives it a fresh EmitterAdapter, which passes each call
 * on to that subscriber's own CompletableEmitter. The writer therefore completes, fails or
 * registers cleanup through the Emitter interface alone.
 */
package com.ixvonix.lib;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Cancellable;

/**
 * Completable.create of RxJava 2: each subscriber runs the writer once with an emitter of its own.
 */
public final class TaskObservable extends Completable {
    private final Completable source;

    public TaskObservable(StreamWriter writer) {
        // The lambda is only stored here; the writer does not run until an observer subscribes.
        this.source = Completable.create(emitter -> writer.subscribe(new EmitterAdapter(emitter)));
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        // Each observer subscribes to the create-based source separately, which is what makes the
        // writer run once per observer.
        source.subscribe(observer);
    }

    /** RxJava 2's CompletableEmitter. */
    public interface Emitter extends CompletableEmitter {
    }

    private static final class EmitterAdapter implements Emitter {
        private final CompletableEmitter emitter;

        EmitterAdapter(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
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
