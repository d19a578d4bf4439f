/*
 * Reacts to LiveData changes for a recommendation screen, with caseId deciding how each value is
 * read. Case 0 takes a task list, stores it on the activity, submits it to the adapter and then
 * opens any task that was waiting for the list. Any other caseId takes an Integer and shows it in
 * the count text.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

public final class TaskListObserver implements Observer {
    public final int caseId;
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskListObserver(TaskFinishedWithRecommendListActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        boolean noPending = true;
        if (i != 0) {
            TaskFinishedWithRecommendListActivity activity = this.activity;
            Integer num = (Integer) obj;
            boolean recommendShown = TaskFinishedWithRecommendListActivity.recommendShown;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            TextView textView = activity.countText;
            if (textView != null) {
                // A null count is shown as the text null, since String.valueOf accepts a null
                // object.
                textView.setText(String.valueOf(num));
            }
        } else {
            TaskFinishedWithRecommendListActivity activity = this.activity;
            List<PaintingTaskBrief> list = (List) obj;
            boolean recommendShown = TaskFinishedWithRecommendListActivity.recommendShown;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The result of CollectionsKt.s0 on the list becomes activity.recommendBriefs, and
            // that same object is what the adapter receives.
            ArrayList briefs = activity.recommendBriefs = CollectionsKt.s0(list);
            PaintingListAdapter adapter = activity.recommendAdapter;
            if (adapter != null) {
                adapter.submitTasks(briefs);
            }
            PaintingTaskBrief paintingTaskBrief = activity.pendingBrief;
            if (paintingTaskBrief != null) {
                noPending = false;
            }
            // The pending brief is handled only after the adapter has the new list; a jigsaw brief
            // throws.
            if (!noPending) {
                if (paintingTaskBrief.isJigsaw()) {
                    Intrinsics.checkNotNullExpressionValue(activity.getSupportFragmentManager(), "supportFragmentManager");
                    throw new RuntimeException("Should not be here");
                }
                activity.openTask(0, paintingTaskBrief, null);
                // Cleared only after openTask returns, so later list updates do not open the same
                // task again.
                activity.pendingBrief = null;
            }
        }
    }
}
