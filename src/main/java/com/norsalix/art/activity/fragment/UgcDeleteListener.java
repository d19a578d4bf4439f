package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.TaskRepository;

/**
 * Answer of the delete confirmation of a user-made picture: removes the task with its files and
 * progress, refreshes the lists and closes the preview.
 */
public final class UgcDeleteListener implements DeleteConfirmDialogFragment.DeleteConfirmListener {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public UgcDeleteListener(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.activity = activity;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onConfirm() {
        PaintingTaskStore.deleteTask(taskId, true, true, ok -> {
            TaskRepository.INSTANCE.invalidate();
            fragment.dismissAllowingStateLoss();
        });
        fragment.sendClickEvent("delete");
    }

    @Override
    public void onCancel() {
        fragment.sendClickEvent("cancel_delete");
    }
}
