/*
 * Keeps the daily list's adapter told of the list's current scroll state.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.DailyModuleFragment;

/** Hands the daily list's scroll state to its adapter (images load when the list settles). */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final DailyModuleFragment fragment;

    public ScrollListener(DailyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        DailyTaskAdapter adapter = fragment.paintingTaskAdapter;
        // Nothing is tracked until the fragment has its adapter.
        if (adapter == null) return;
        int old = adapter.getScrollState();
        adapter.setScrollState(newState);
        // All rows are refreshed only on the step into idle, such as a fling coming to rest.
        // Nothing is refreshed while scrolling or on a repeated idle.
        if (old != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.notifyDataSetChanged();
        }
    }
}
