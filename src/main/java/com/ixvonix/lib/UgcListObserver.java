/*
 * Reacts to each UGC list resource by passing its status on through the adapter and then updating
 * the fragment's views. Nothing happens until the fragment has both its adapter and its swipe
 * layout.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** Puts a loaded UGC list into the fragment's grid, or shows the loading / empty state. */
public final class UgcListObserver implements Observer<Resource<List<PaintingTaskBrief>>> {
    public final UgcListFragment fragment;
    public final int kind;

    public UgcListObserver(UgcListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<List<PaintingTaskBrief>> resource) {
        UgcListAdapter adapter = fragment.ugcListAdapter;
        if (resource == null || adapter == null || fragment.swipeLayout == null) return;
        adapter.setLoadStatus(resource.status);
        // While loading, the spinner shows only if the grid has no items yet, and the refresh is
        // left unfinished.
        if (resource.status == ResourceStatus2.LOADING) {
            if (adapter.items.isEmpty()) fragment.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        // Any status other than loading ends the pull-to-refresh, marked as successful only for
        // SUCCESS; a result without data keeps the previous items.
        fragment.swipeLayout.finishRefresh(resource.status == ResourceStatus2.SUCCESS);
        if (resource.data != null) adapter.setItems(resource.data);
        // getItemCount includes the upload cell when isCommunity is false, so in that mode it is
        // never 0 and the empty view cannot show.
        if (adapter.getItemCount() == 0) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.showContent(true);
        }
    }
}
