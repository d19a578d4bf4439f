/*
 * Appends one more loaded page of painting tasks to ThemeDetailActivity's adapter through
 * appendTasks once a CollectManager lookup ends, where PagedTaskLoadCallback replaces the list
 * instead. On success the result set of collected ids sets each task's collect flag to 1 or 0
 * before the append; on error the page is appended unchanged. Both paths then post a
 * UiActionRunnable through the task RecyclerView and hide the loading state, and neither runs for
 * a destroyed activity.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectManager;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UiActionRunnable;
import com.ixvonix.lib.PaintingListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class TaskListLoadCallback implements CollectManager.Callback {

    public final PagedList<PaintingTaskBrief> list;
    public final ThemeDetailActivity activity;

    public TaskListLoadCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        if (activity.isDestroyed()) return;

        PaintingListAdapter adapter = activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.appendTasks(list);

        View recyclerView = activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        ThemeDetailActivity target = activity;
        UiActionRunnable postAction = new UiActionRunnable(target, 3);
        // View.post queues the action on the UI thread to run after this callback returns; unlike
        // the paged callback, no pendingTaskId match is required.
        recyclerView.post(postAction);

        activity.hideLoadingState();
    }

    @Override
    public final void onSuccess(Object result) {
        Set collectedIds = (Set) result;
        Intrinsics.checkNotNullParameter(collectedIds, "result");
        // Both checks come after the cast, so a result that is not a Set fails with
        // ClassCastException even once the activity is destroyed.
        if (activity.isDestroyed()) return;

        for (PaintingTaskBrief item : list) {
            item.setCollect(collectedIds.contains(item.getId()) ? 1 : 0);
        }

        PaintingListAdapter adapter = activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.appendTasks(list);

        View recyclerView = activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        ThemeDetailActivity target = activity;
        UiActionRunnable r = new UiActionRunnable(target, 3);

        recyclerView.post(r);
        activity.hideLoadingState();
    }

}
