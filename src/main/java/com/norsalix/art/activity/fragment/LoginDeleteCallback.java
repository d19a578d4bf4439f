/*
 * After PreferenceLogger accepts the sign-in, opens the delete confirmation for the stored task id
 * via showDeleteConfirm; LoginResultCallback creates it when the pending action is a delete click.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.PreferenceLogger;

/**
 * LoginDeleteCallback — SignInSessionHelper.SignInCallback
 *
 * Shows the delete confirmation once the user is signed in.
 */
public final class LoginDeleteCallback implements PreferenceLogger.SignInCallback {

    private final UgcPreviewDialogFragment fragment;
    private final String taskId;

    public LoginDeleteCallback(UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onAccepted() {
        UgcPreviewDialogFragment.showDeleteConfirm(fragment, taskId);
    }
}
