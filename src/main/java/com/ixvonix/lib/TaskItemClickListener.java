package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norsalix.art.activity.fragment.TaskListDialog;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskStatusEnum;

/**
 * The operator button of a daily task in the task list dialog: an open task closes the dialog so
 * the player can do it on the library page; a completed one does nothing. Every tap is reported.
 */
public final class TaskItemClickListener implements OnItemChildClickListener {
    public final TaskListDialog dialog;

    public TaskItemClickListener(TaskListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ItemTaskInfo task = (ItemTaskInfo) adapter.getData().get(position);
        Bundle bundle = BundleFactory.bundleOf("task_id", String.valueOf(task.getTaskId()), "target_page", task.getTargetPage());
        EventTrackerHolder.Reporter.reportEvent(bundle, "TaskList_Task_onClick");
        if (task.getStatus() != TaskStatusEnum.TASK_STATUS_COMPLETED.getValue()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
