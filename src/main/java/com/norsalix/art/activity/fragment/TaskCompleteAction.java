/*
 * Marks a list item's task as completed when invoked, refreshes its row and records the completion
 * in the task execution records, which are saved as JSON. The record list held by TaskViewModel is
 * changed in place, then the whole list is serialized under "prefTaskExecuteRecord", so after a
 * call the saved copy matches memory. When the dialog's view model gives null, only the item and
 * its row change.
 */
package com.norsalix.art.activity.fragment;

import com.google.gson.Gson;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.za4;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskExecuteRecord;
import com.norsalix.art.model.TaskStatusEnum;

import java.util.Iterator;
import java.util.List;

public final class TaskCompleteAction extends Lambda implements Function0 {
    public final ItemTaskInfo itemTask;
    public final za4 adapter;
    public final int position;
    public final TaskListDialog viewModel;

    public TaskCompleteAction(ItemTaskInfo itemTask, za4 adapter, int position, TaskListDialog viewModel) {
        super(0);
        this.itemTask = itemTask;
        this.adapter = adapter;
        this.position = position;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        itemTask.setStatus(TaskStatusEnum.TASK_STATUS_COMPLETED.getValue());
        // The status is set before notifyItemChanged so the refreshed row shows the new state.
        adapter.notifyItemChanged(position);
        TaskViewModel taskViewModel = (TaskViewModel) viewModel.viewModelLazy.getValue();
        if (taskViewModel != null) {
            int taskId = itemTask.getTaskId();
            String targetPage = itemTask.getTargetPage();
            Intrinsics.checkNotNullParameter(targetPage, "targetPage");
            // 查找同一任务和页面的执行记录
            TaskExecuteRecord found = null;
            // Only the first record matching both taskId and targetPage is updated, and later
            // duplicates stay as they are. With records (3,"home") and (5,"shop"), task 5 on
            // "shop" updates the second record, while task 5 on "home" appends a third.
            Iterator iterator = ((List) taskViewModel.executeRecords.getValue()).iterator();
            while (iterator.hasNext()) {
                TaskExecuteRecord record = (TaskExecuteRecord) iterator.next();
                if (record.getTaskId() == taskId && Intrinsics.areEqual(record.getTargetPage(), targetPage)) {
                    found = record;
                    break;
                }
            }
            if (found != null) {
                // An updated record and a new one both end with no reward to claim and today's
                // date as the last sign date.
                found.setCanReceiveReward(false);
                found.setLastSignDate(DebugLog.getToday());
            } else {
                ((List) taskViewModel.executeRecords.getValue()).add(new TaskExecuteRecord(taskId, targetPage, false, DebugLog.getToday()));
            }
            String json = new Gson().toJson((List) taskViewModel.executeRecords.getValue());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(taskExecuteRecord)");
            SetPrefsKt.putString("prefTaskExecuteRecord", json);
        }
        return AnalyticsUnit.UNIT;
    }
}
