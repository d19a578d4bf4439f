package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

/**
 * Result of deleting the task of a detail popup: on success the popup forgets the task and the
 * task lists reload; the result is then passed on.
 */
public final class TaskDeleteCallback implements PaintingTaskStore.DeleteCallback {
    public final TaskDetailDialogFragment fragment;
    public final PaintingTaskStore.DeleteCallback next;

    public TaskDeleteCallback(TaskDetailDialogFragment fragment, PaintingTaskStore.DeleteCallback next) {
        this.fragment = fragment;
        this.next = next;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            fragment.paintingTask = null;
            TaskRepository.INSTANCE.invalidate();
        }
        next.onResult(success);
    }
}
