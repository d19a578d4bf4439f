/*
 * Handles a task chosen in DailyImageDialog: it records the task's date as the dialog's
 * pendingDate and, if the parent fragment is a DailyModuleFragment with a task listener, opens the
 * task through that listener at its index in the stored list.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.TaskListListener;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

public final class TaskSelectCallback extends Lambda implements Function1 {
    public final DailyCalendarDialog dialog;
    public final List<PaintingTaskBrief> tasks;

    @Override
    public final Object invoke(Object pu) {
        PaintingTaskBrief taskInfo = (PaintingTaskBrief) pu;
        // A null argument fails this check and throws before any state changes.
        Intrinsics.checkNotNullParameter(taskInfo, "taskInfo");
        // Set first so the dialog's tasks observer can reselect this date once the parent's list
        // reloads.
        dialog.pendingDate = taskInfo.getDate();

        Fragment parentFragment = dialog.getParentFragment();
        DailyModuleFragment dailyModuleFragment = null;
        if (parentFragment instanceof DailyModuleFragment) {
            dailyModuleFragment = (DailyModuleFragment) parentFragment;
        }

        if (dailyModuleFragment != null) {
            TaskListListener listener = dailyModuleFragment.taskListener;
            // indexOf gives -1 when the task is not in the stored list, and that value is passed
            // on unchanged.
            if (listener != null)
                listener.onItemClick(tasks.indexOf(taskInfo), taskInfo);
        }

        return AnalyticsUnit.UNIT;
    }

    public TaskSelectCallback(DailyCalendarDialog dailyCalendarDialog, ArrayList<PaintingTaskBrief> arrayList) {
        super(1);
        this.dialog = dailyCalendarDialog;
        this.tasks = arrayList;
    }
}
