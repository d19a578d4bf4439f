package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

/** Watches a list for being scrolled to its end (DispatchRunnable case 4 runs the check after layout). */
public final class ListScrollHelper {
    public final RecyclerView.Adapter<?> adapter;

    public ListScrollHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void checkAfterLayout(RecyclerView list) {
        list.post(new DispatchRunnable(4, this, list.getLayoutManager()));
    }
}
