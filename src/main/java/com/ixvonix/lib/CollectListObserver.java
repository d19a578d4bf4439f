/*
 * Passes each new list of collected pictures to the task list fragment, turning a null list into
 * an empty one so the fragment never receives null.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/** Shows the collected pictures (TaskListViewModel.collectTasks) in a collect list. */
public final class CollectListObserver implements Observer<List<PaintingTaskBrief>> {
    public final PaintingTaskListFragment fragment;
    public final FragmentActivity activity;
    public final int kind;

    public CollectListObserver(PaintingTaskListFragment fragment, FragmentActivity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        // Updates that arrive while the host activity is finishing are dropped.
        if (activity.isFinishing()) return;
        fragment.submitCollectTasks(tasks == null ? new ArrayList<>() : tasks);
    }
}
