/*
 * Posted so that a FetchClient's active-state change reaches its listener later, on whatever
 * thread runs it.
 */
package com.ixvonix.lib;

/** Hands a FetchClient's active-download state to its listener on the UI thread. */
public final class ActiveStateRunnable implements Runnable {
    public final FetchClient client;
    public final boolean includingAdded;
    public final boolean active;

    public ActiveStateRunnable(FetchClient client, boolean includingAdded, boolean active) {
        this.client = client;
        this.includingAdded = includingAdded;
        this.active = active;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it is posted, so a listener cleared in the
        // meantime gets nothing.
        FetchClient.ActiveStateListener listener = client.activeStateListener;
        // The arguments go in the order active, then includingAdded, which is the reverse of the
        // constructor.
        if (listener != null) listener.onActiveStateChanged(active, includingAdded);
    }
}
