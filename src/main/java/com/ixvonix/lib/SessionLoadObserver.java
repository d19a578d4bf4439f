package com.ixvonix.lib;

/**
 * Hears the end of a session's resource load on the main thread: the session becomes ready (3) or
 * failed (-1), and the painting screen's callback is told.
 */
public final class SessionLoadObserver implements io.reactivex.CompletableObserver {
    public final PaintingSession session;
    public final SessionLoadCallback callback;
    public io.reactivex.disposables.Disposable disposable;

    public SessionLoadObserver(PaintingSession session, SessionLoadCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
        session.loadState = 3;
        callback.onLoaded();
    }

    @Override
    public void onError(Throwable e) {
        session.loadState = -1;
        callback.onError(String.valueOf(e.getMessage()));
    }
}
