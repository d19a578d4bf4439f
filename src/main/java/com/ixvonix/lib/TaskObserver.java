package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.fragment.StoryEventListFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Observers of a fragment's task list. Kind 9: the story list's pictures (a Resource of a
 * PagedList) go to its adapter; the loading view hides once loading has ended either way.
 */
public final class TaskObserver implements Observer<Resource<PagedList<PaintingTaskBrief>>> {
    public final Object target;
    public final int kind;

    public TaskObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<PagedList<PaintingTaskBrief>> resource) {
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown TaskObserver kind " + kind);
        }
        StoryEventListFragment fragment = (StoryEventListFragment) target;
        if (resource == null || resource.isLoading()) {
            return;
        }
        if (resource.isSuccess() && resource.data != null && fragment.eventAdapter != null) {
            fragment.eventAdapter.submitList(resource.data);
        }
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
