package com.ixvonix.lib;

/**
 * RxJava 2's Disposable (io.reactivex.disposables.Disposable): dispose() cancels, isDisposed() tells.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {

    /** The same disposable seen as this type. */
    static Disposable wrap(io.reactivex.disposables.Disposable d) {
        if (d instanceof Disposable) {
            return (Disposable) d;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
