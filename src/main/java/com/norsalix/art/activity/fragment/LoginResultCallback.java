/*
 * Receives the result of the sign-in flow that UgcPreviewDialogFragment passes to PreferenceLogger
 * from onActivityResult. On success it may resume a pending delete, reports a Login_onCreate
 * event, clears the pending action, marks the sync status SYNCING and starts a device check
 * answered by AccountSyncCallback. On failure it shows a toast, reports the same event with result
 * fail and clears the pending action.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.PreferenceLogger;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * LoginResultCallback — SignInSessionHelper.SignInListener
 *
 * Handles the sign-in result: logs the outcome and, on success, starts the
 * account sync and continues a pending delete.
 */
public final class LoginResultCallback implements PreferenceLogger.SignInListener {

    private final UgcPreviewDialogFragment fragment;
    private final FragmentActivity activity;
    private final String taskId;

    public LoginResultCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSignInSuccess() {
        // Only a pending delete click is resumed; ensureSignedIn gets a LoginDeleteCallback that
        // opens the delete confirmation.
        if (Intrinsics.areEqual(fragment.pendingAction, "click_delete_button")) {
            FragmentActivity activity = this.activity;
            LoginDeleteCallback loginDeleteCallback = new LoginDeleteCallback(fragment, taskId);
            PreferenceLogger.ensureSignedIn(activity, loginDeleteCallback);
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", Intrinsics.areEqual(fragment.pendingAction, "click_upload_button") ? "delete" : "");
        bundle.putString("result", "success");
        EventTrackerHolder.Reporter.reportEvent(bundle, "Login_onCreate");
        // Cleared only after the delete check and the event bundle have read it, so a later
        // sign-in does not repeat the action.
        fragment.pendingAction = null;
        FragmentActivity activity = this.activity;
        // SYNCING is saved before the check so AccountSyncCallback.onCheckFailed can replace it
        // with FAILED.
        PreferenceLogger.saveSyncStatus(activity, "SYNCING");
        FragmentActivity activity2 = this.activity;
        PreferenceLogger.checkDeviceInfo(activity2, new AccountSyncCallback(activity2, fragment));
    }

    @Override
    public void onSignInFailed() {
        FragmentActivity activity = this.activity;
        String string = fragment.getString(R.string.log_in_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_in_failed)");
        ToastHelper.Companion.makeText(activity, string, 1).show();
        Bundle bundle = new Bundle();
        bundle.putString("from", Intrinsics.areEqual(fragment.pendingAction, "click_upload_button") ? "delete" : "");
        bundle.putString("result", "fail");
        EventTrackerHolder.Reporter.reportEvent(bundle, "Login_onCreate");
        // Failure leaves the sync status untouched.
        fragment.pendingAction = null;
    }
}
