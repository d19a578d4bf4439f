package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;

/**
 * Once logout is confirmed, the sync state goes back to NONE.
 */
public final class LogoutCallback implements LogoutConfirmDialog.OnLogoutListener {
    public final FragmentActivity activity;

    public LogoutCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogout() {
        FragmentActivity activity = this.activity;
        CloudSyncManager.setSyncState(activity, "NONE");
    }
}
