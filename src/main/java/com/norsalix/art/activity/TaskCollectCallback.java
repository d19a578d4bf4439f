/*
 * Receives the set of collected task ids for one loaded list of briefs, tags the briefs and shows
 * them in DailyDetailActivity's grid. Success and error both end in updateEmptyState, so the
 * spinner and the pull-to-refresh state are settled either way.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.CollectManager;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PaintingListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Marks each brief as collected or not from the loaded set of collected ids,
 * then hands the list to the adapter.
 */
public final class TaskCollectCallback implements CollectManager.Callback {

    public final List<PaintingTaskBrief> briefs;

    public final DailyDetailActivity activity;

    public TaskCollectCallback(List<PaintingTaskBrief> briefs, DailyDetailActivity activity) {
        this.briefs = briefs;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resultObj) {
        // The result is cast without a check to a set of id strings, and a null set throws.
        Set<String> result = (Set<String>) resultObj;
        Intrinsics.checkNotNullParameter(result, "result");

        for (PaintingTaskBrief brief : briefs) {
            if (result.contains(brief.getId())) {
                // Every brief is overwritten, so a brief marked collected earlier but missing from
                // the set is reset to 0.
                brief.setCollect(1);
            } else {
                brief.setCollect(0);
            }
        }

        PaintingListAdapter paintingTaskAdapter = activity.paintingTaskAdapter;
        if (paintingTaskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskAdapter.submitTasks(briefs);
        activity.updateEmptyState();
    }


    @Override
    public final void onError(@NotNull Throwable e) {
        // On error the briefs are not submitted, and the grid keeps whatever it showed before.
        activity.updateEmptyState();
    }
}
