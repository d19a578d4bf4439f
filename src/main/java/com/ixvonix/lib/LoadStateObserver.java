/*
 * Passes each non-null load-state change to the callback the adapter holds at that moment. The
 * callback is looked up on every change, so one set later still gets updates; a change that
 * arrives while no callback is set is dropped.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/** Hands a paged list's load state (PaintingTaskDataSource.loadState) to the adapter's callback. */
public final class LoadStateObserver implements Observer<ResourceStatus2> {
    private final PaintingListAdapter adapter;
    public final int kind;

    public LoadStateObserver(PaintingListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onChanged(ResourceStatus2 status) {
        PaintingListAdapter.Callback2 callback = adapter.getCallback();
        if (callback != null && status != null) callback.onResourceStatus(status);
    }
}
