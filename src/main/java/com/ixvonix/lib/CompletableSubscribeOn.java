/*
 * When o0 is called with an observer, it builds a wrapper holding the source and that observer,
 * gives the wrapper to the observer through onSubscribe, and passes it as a Runnable to
 * scheduler.b. The wrapper's run() hands the wrapper to source.k0 as its observer. onError and
 * onComplete are forwarded unchanged to the observer. The wrapper keeps one disposable in its own
 * atomic reference, set in onSubscribe, and another in its task slot, and e() passes both to
 * DisposableHelper.a.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the given scheduler.
 */
public final class CompletableSubscribeOn extends Completable {
    /**
     * Despite its name, this field holds the source Completable, not an observer, and it is handed
     * to the wrapper as the source.
     */
    public final Completable downstream;
    public final Scheduler scheduler;

    public CompletableSubscribeOn(Completable source, Scheduler scheduler) {
        this.downstream = source;
        this.scheduler = scheduler;
    }

    @Override
    public void o0(CompletableObserver call) {
        SubscribeOnObserver parent = new SubscribeOnObserver(downstream,call);
        // The observer receives the wrapper before scheduler.b is called.
        call.onSubscribe(parent);
        Disposable f = scheduler.b(parent);
        // The disposable returned by scheduler.b goes to DisposableHelper.d together with the
        // wrapper's task slot, the same slot that e() later passes to DisposableHelper.a.
        DisposableHelper.d(parent.task, f);
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver,
            Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final CompletableObserver downstream;
        /**
         * This slot is separate from the atomic reference the wrapper itself holds, and o0 fills
         * it with the scheduler's disposable.
         */
        public final SequentialDisposable task;
        public final Completable source;

        public SubscribeOnObserver(Completable source, CompletableObserver downstream) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.h(this, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void e() {
            DisposableHelper.a(this);
            DisposableHelper.a(task);
        }

        @Override
        public boolean f() {
            // f() reads only the reference set through onSubscribe, not the task slot.
            return DisposableHelper.b(get());
        }

        @Override
        public void run() {
            // This is the body handed to scheduler.b, so source.k0 receives this wrapper from
            // whatever thread runs it.
            source.k0(this);
        }
    }
}
