/*
 * Handles the result of the account sign-in that MyWorksFragment starts for request code 9002. On
 * failure it shows a long toast and clears the fragment's isSyncing flag. On success it clears the
 * flag, marks the stored sync status as syncing, and runs the device check, whose outcome
 * SyncStateListener handles.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class LoginResultListener implements PreferenceLogger.SignInListener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LoginResultListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onSignInFailed() {
        FragmentActivity act = activity;
        String string = act.getString(R.string.log_in_failed);
        ToastHelper.Companion.makeText(act, string, 1).show();
        // Cleared on both paths, so the fragment never stays in the syncing state after a sign-in
        // result.
        fragment.isSyncing = false;
    }

    @Override
    public final void onSignInSuccess() {
        fragment.isSyncing = false;
        FragmentActivity activity = this.activity;
        // The status is written before the device check starts. SyncStateListener later either
        // continues the sign-in or overwrites the status with "FAILED".
        PreferenceLogger.saveSyncStatus(activity, "SYNCING");
        FragmentActivity activity2 = this.activity;
        PreferenceLogger.checkDeviceInfo(activity2, new SyncStateListener(activity2, fragment));
    }
}
