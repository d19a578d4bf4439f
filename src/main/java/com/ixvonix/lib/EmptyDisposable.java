package com.ixvonix.lib;

/** A disposable that is already disposed (what a shut-down worker hands back). */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
