/*
 * Handles the outcome of the device check that LoginResultCallback starts after a successful
 * sign-in. Three of the four outcomes wrap the fragment in a fresh ConfirmSyncCallback and pass it
 * to PreferenceLogger, either through sync or through signIn with a true or false flag. The
 * failure outcome logs, shows the sign-in-failed toast and records the sync status as FAILED,
 * replacing the SYNCING status set before the check.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ConfirmSyncCallback;
import com.ixvonix.lib.ConfirmSyncCallback;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.StringBuilders;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;

/**
 * AccountSyncCallback — PreferenceLogger.SyncCallback
 *
 * Reacts to the device info check after login: asks for sync confirmation,
 * syncs the account in either direction, or reports a failure.
 */
public final class AccountSyncCallback implements PreferenceLogger.DeviceCheckListener {

    /**
     * The fragment's current activity is looked up again on each sign-in outcome, while the stored
     * activity below is used only for the failure toast and status.
     */
    private final UgcPreviewDialogFragment fragment;
    private final FragmentActivity activity;

    public AccountSyncCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSignInWithSync() {
        UgcPreviewDialogFragment dialogFragment = fragment;
        FragmentActivity activity = dialogFragment.getActivity();
        // A fragment that is no longer attached returns null here, and then no sync is started.
        if (activity != null) {
            ConfirmSyncCallback confirmSyncCallback = new ConfirmSyncCallback(activity, dialogFragment);
            PreferenceLogger.sync(activity, confirmSyncCallback);
        }
    }

    @Override
    public void onSignInKeepingAnimation() {
        UgcPreviewDialogFragment dialogFragment = fragment;
        FragmentActivity activity = dialogFragment.getActivity();
        if (activity != null) {
            ConfirmSyncCallback forceSyncCallback = new ConfirmSyncCallback(activity, dialogFragment);
            // Same as onSignIn except that signIn receives true instead of false.
            PreferenceLogger.signIn(activity, forceSyncCallback, true);
        }
    }

    @Override
    public void onSignIn() {
        UgcPreviewDialogFragment dialogFragment = fragment;
        FragmentActivity activity = dialogFragment.getActivity();
        if (activity != null) {
            ConfirmSyncCallback forceSyncCallback = new ConfirmSyncCallback(activity, dialogFragment);
            PreferenceLogger.signIn(activity, forceSyncCallback, false);
        }
    }

    @Override
    public void onCheckFailed(@NotNull Throwable e) {
        // The exception message goes into the debug log under the fragment's tag; the exception
        // itself is not rethrown.
        DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("check device info failed: ").append(e.getMessage()).toString());
        FragmentActivity activity = this.activity;
        String string = fragment.getString(R.string.log_in_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_in_failed)");
        ToastHelper.Companion.makeText(activity, string, 1).show();
        FragmentActivity activity2 = this.activity;
        PreferenceLogger.saveSyncStatus(activity2, "FAILED");
    }
}
