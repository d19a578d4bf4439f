/*
 * Runnable that delivers a finished ResultTask's outcome to its listeners. A non-null value goes
 * to each success listener; otherwise the stored exception goes to each failure listener. The run
 * does nothing while the owner has no result. Listener lists are copied while the owner's lock is
 * held, and callbacks run on that copy with the lock still held.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.util.ArrayList;

/**
 * Notifies the listeners of the owner's result.
 */
public final class ResultNotifier implements Runnable {
    public final ResultTask owner;

    public ResultNotifier(ResultTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A null result means nothing has finished yet, so the run returns without notifying
        // anyone.
        if (this.owner.result == null) {
            return;
        }
        ResultHolder result = this.owner.result;
        Object v = result.value;
        // A null value takes the failure path even if the exception is also null; failure
        // listeners then receive null.
        if (v != null) {
            ResultTask context = this.owner;
            synchronized (context) {
                // Iterating a copy lets a listener change the listener list during the loop
                // without a ConcurrentModificationException.
                ArrayList<ResultListener> listeners = new ArrayList<>(context.successListeners);
                for (ResultListener listener : listeners) {
                    listener.onResult(v);
                }
            }
        } else {
            ResultTask context = this.owner;
            Throwable e = result.exception;
            synchronized (context) {
                ArrayList<ResultListener> listeners = new ArrayList<>(context.failureListeners);
                // With no failure listeners the error is never rethrown; at most it is logged.
                if (listeners.isEmpty()) {
                    // Without a failure listener the error is logged, once per message.
                    if (!WarningCache.loggedWarnings.contains("Lottie encountered an error but no failure listener was added:")) {
                        Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", e);
                        WarningCache.loggedWarnings.add("Lottie encountered an error but no failure listener was added:");
                    }
                } else {
                    for (ResultListener listener : listeners) {
                        listener.onResult(e);
                    }
                }
            }
        }
    }
}
