package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.ToastHelper;

/** End of deleting a task from its detail popup: closes the popup, or says the delete failed. */
public final class DeleteResultListener implements PaintingTaskStore.DeleteCallback {
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;

    public DeleteResultListener(FragmentActivity activity, TaskDetailDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            fragment.dismissAllowingStateLoss();
        } else {
            ToastHelper.makeText(activity, "The picture could not be deleted", 0).show();
        }
    }
}
