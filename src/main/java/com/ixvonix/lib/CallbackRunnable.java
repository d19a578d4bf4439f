/*
 * Defers a result callback: when run, it calls the stored listener's onResult with null.
 */
package com.ixvonix.lib;
import com.ixvonix.lib.ResultSource.ResultListener;

public final class CallbackRunnable implements Runnable {

    public final ResultListener callback;

    public CallbackRunnable(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(null);
    }
}
