/*
 * Handles androidx.lifecycle Observer updates for one of three screens chosen by switching_field,
 * with TryPutNoCopy and getMin holding that case's two captured objects. Case 0 marks a hint
 * reward as received, resets the reward view model's phase and detaches a stored observer. Case 1
 * finds the group in a loaded event that contains a finished task and records that group and its
 * next task on the activity. Any other value filters a loaded recommendation list and hands it,
 * with the adapter and dialog, to TaskExecutor.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SwitchObserver implements Observer {
    public final int switching_field;
    public final Object TryPutNoCopy;
    public final Object getMin;

    public SwitchObserver(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.TryPutNoCopy = obj;
        this.getMin = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.switching_field;
        PaintingTaskBrief noTask = null;
        switch (i) {
            case 0: {
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.TryPutNoCopy;
                OutputHolder outputHolder = (OutputHolder) this.getMin;
                ((Integer) obj).intValue();
                int placeholderCode = PaintingTaskListActivity.placeholderCode;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                Intrinsics.checkNotNullParameter(outputHolder, "$observer");
                paintingTaskListActivity.hintRewardReceived = true;
                TicketViewModel ticketViewModel = paintingTaskListActivity.hintRewardViewModel;
                if (ticketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                    throw null;
                }
                // Resets the view model's phase to the activity's initialPhase.
                ticketViewModel.updatePhase(paintingTaskListActivity.initialPhase);
                // The holder may not contain an observer. Only a stored one is removed from
                // rewardData, which stops further callbacks to it.
                Observer observer = (Observer) outputHolder.value;
                if (observer != null) {
                    TicketViewModel ticketViewModel2 = paintingTaskListActivity.hintRewardViewModel;
                    if (ticketViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                        throw null;
                    }
                    ticketViewModel2.rewardData.removeObserver(observer);
                }
                return;
            }
            case 1: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.TryPutNoCopy;
                String taskId = (String) this.getMin;
                Resource resource = (Resource) obj;
                boolean flowLocked = TaskFinishedWithRecommendListActivity.isFlowLocked;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // Only a successful resource with non-null data changes the activity. Otherwise
                // nextTask and currentGroup keep their old values.
                if (resource.isSuccess()) {
                    ModuleEvent moduleEvent = (ModuleEvent) resource.data;
                    if (moduleEvent != null) {
                        // find the first group whose coloring list contains the finished task
                        Iterator<Group> it = moduleEvent.getGroupList().iterator();
                        Group next;
                        boolean found;
                        // The loop ends when a group contains taskId, or, with next set to null,
                        // when the groups run out. Groups whose coloring list is null or empty
                        // never match. For example, groups A [t1, t2] and B [t3] with taskId t3
                        // stop at B.
                        do {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            List<PaintingTaskBrief> coloringList = next.getColoringList();
                            found = false;
                            if (coloringList != null && !coloringList.isEmpty()) {
                                Iterator<PaintingTaskBrief> it2 = coloringList.iterator();
                                while (it2.hasNext()) {
                                    // Intrinsics.areEqual compares the ids without failing on
                                    // null.
                                    if (Intrinsics.areEqual(it2.next().getId(), taskId)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        } while (!found);
                        Group group = next;
                        // If no group matches, both nextTask and currentGroup become null.
                        taskFinishedWithRecommendListActivity.nextTask = group != null ? group.getNextTask(taskId) : noTask;
                        taskFinishedWithRecommendListActivity.currentGroup = group;
                        return;
                    }
                }
                return;
            }
            default: {
                PaintingListAdapter adapter = (PaintingListAdapter) this.TryPutNoCopy;
                HighlightImageDialog highlightImageDialog = (HighlightImageDialog) this.getMin;
                Resource resource2 = (Resource) obj;
                String tag = HighlightImageDialog.TAG;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(highlightImageDialog, "this$0");
                // A null resource or null data skips the update.
                if (resource2 != null) {
                    RecTaskBriefList recTaskBriefList = (RecTaskBriefList) resource2.data;
                    if (recTaskBriefList != null) {
                        Iterable<PaintingTaskBrief> fullList = recTaskBriefList.getFullList();
                        ArrayList<PaintingTaskBrief> filteredList = new ArrayList<>();
                        for (PaintingTaskBrief paintingTaskBrief : fullList) {
                            // Tasks whose type is 3 are left out. For example, types [1, 3, 2]
                            // keep the first and third.
                            if (paintingTaskBrief.getTaskType() != 3) {
                                filteredList.add(paintingTaskBrief);
                            }
                        }
                        TaskExecutor instance = TaskExecutor.INSTANCE;
                        // The filtered copy goes to FilteredTaskListUpdate with the adapter and
                        // dialog, and the full list itself is not modified.
                        TaskExecutor.execute(true, new FilteredTaskListUpdate(filteredList, adapter, highlightImageDialog));
                    }
                }
                return;
            }
        }
    }
}
