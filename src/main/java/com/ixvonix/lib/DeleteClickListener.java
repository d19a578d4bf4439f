package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.LoginDeleteCallback;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/**
 * Delete button of the UGC preview: a signed-in owner gets the delete confirmation; otherwise the
 * sign-in starts (request 114) and the delete goes on once it succeeds.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public DeleteClickListener(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.activity = activity;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View view) {
        fragment.sendClickEvent("delete");
        if (PreferenceLogger.isSignedIn(activity)) {
            PreferenceLogger.ensureSignedIn(activity, new LoginDeleteCallback(fragment, taskId));
        } else {
            fragment.pendingAction = "click_delete_button";
            PreferenceLogger.signIn(fragment, activity, 114);
        }
    }
}
