/*
 * Takes the outcome of a CollectManager lookup for one loaded page of painting tasks and shows
 * that page in ThemeDetailActivity's adapter through submitTasks, which replaces the list instead
 * of appending to it. On success the result is a set of collected task ids, used to flag each task
 * before display; on error the page is shown as loaded. If the adapter then has tasks, both paths
 * compare the page's first task with the activity's pendingTaskId. On a match they clear it and
 * post a UiActionRunnable to the main looper 20 ms later, then hide the loading state.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectManager;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.UiActionRunnable;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PagedTaskLoadCallback implements CollectManager.Callback {

    public final PagedList<PaintingTaskBrief> list;
    public final ThemeDetailActivity activity;

    public PagedTaskLoadCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        // The lookup can end after the screen is gone; returning here leaves a destroyed
        // activity's adapter and views untouched.
        if (activity.isDestroyed()) return;

        PaintingListAdapter adapter = activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitTasks(list);

        PaintingListAdapter listAdapter = activity.paintingTaskAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (listAdapter.hasTasks()) {
            PaintingTaskBrief first = CollectionsKt.firstOrNull(list);
            String firstId = first != null ? first.getId() : null;
            if (Intrinsics.areEqual(firstId, activity.pendingTaskId)) {
                // Cleared before the post, so this match is acted on once; openPaintingTask sets a
                // new id on the next launch.
                activity.pendingTaskId = null;
                Handler handler = new Handler(Looper.getMainLooper());
                ThemeDetailActivity target = activity;
                UiActionRunnable r = new UiActionRunnable(target, 3);

                handler.postDelayed(r, 20L);
            }
        }

        activity.hideLoadingState();
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast runs before the null check and before the destroyed check, so a result that is
        // not a Set throws even for a closed screen.
        Set collectedIds = (Set) result;
        Intrinsics.checkNotNullParameter(collectedIds, "result");
        if (activity.isDestroyed()) return;

        for (PaintingTaskBrief item : list) {
            // Each task gets an explicit 1 or 0, so a flag left by an earlier lookup is
            // overwritten. Example: ids {"t1"} on page [t1, t2] gives t1 = 1 and t2 = 0.
            item.setCollect(collectedIds.contains(item.getId()) ? 1 : 0);
        }

        PaintingListAdapter adapter = activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitTasks(list);

        PaintingListAdapter listAdapter = activity.paintingTaskAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (listAdapter.hasTasks()) {
            PaintingTaskBrief first = CollectionsKt.firstOrNull(list);
            String firstId = first != null ? first.getId() : null;
            if (Intrinsics.areEqual(firstId, activity.pendingTaskId)) {
                activity.pendingTaskId = null;
                Handler handler = new Handler(Looper.getMainLooper());
                ThemeDetailActivity target = activity;
                UiActionRunnable r = new UiActionRunnable(target, 3);
                handler.postDelayed(r, 20L);
            }
        }

        activity.hideLoadingState();
    }

}
