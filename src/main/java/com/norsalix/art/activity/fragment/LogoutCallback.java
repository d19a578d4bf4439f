/*
 * Resets the stored sync status to "NONE" once the user confirms the logout dialog. It keeps only
 * the activity that the preference write needs.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PreferenceLogger;

public final class LogoutCallback implements LogoutDialog.ConfirmListener {
    public final FragmentActivity activity;

    public LogoutCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogoutConfirmed() {
        FragmentActivity activity = this.activity;
        PreferenceLogger.saveSyncStatus(activity, "NONE");
    }
}
