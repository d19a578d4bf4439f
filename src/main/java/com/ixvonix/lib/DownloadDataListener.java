/*
 * Sync callback for a cloud data download started after a sign-in. It records the outcome as a
 * status string. On success it forces a reload of the task repository. On failure it logs the
 * message and shows a sign-in-failed toast, but only while the fragment is still attached.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UgcListFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** End of restoring the cloud data after a sign-in from the UGC list; the list then reloads. */
public final class DownloadDataListener implements PreferenceLogger.SyncListener {
    public final FragmentActivity activity;
    public final UgcListFragment fragment;

    public DownloadDataListener(FragmentActivity activity, UgcListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The status is saved before the reload, so it reads SYNCED even while the reload is still
        // in progress.
        PreferenceLogger.saveSyncStatus(activity, "SYNCED");
        TaskRepository.INSTANCE.reload(true);
    }

    @Override
    public void onFailure(Throwable error) {
        DebugLog.logDebug(UgcListFragment.TAG, "download failed: " + error.getMessage());
        PreferenceLogger.saveSyncStatus(activity, "FAILED");
        // isAdded guards getString, which needs the fragment attached to a context; a detached
        // fragment gets only the log line and the FAILED status.
        if (fragment.isAdded()) ToastHelper.makeText(activity, fragment.getString(R.string.log_in_failed), 1).show();
    }
}
