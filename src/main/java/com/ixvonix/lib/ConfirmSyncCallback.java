package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Outcome of the sync the UGC preview asked for after sign-in: the sync status is saved and the
 * preview's progress hidden; a failure is also told to the user.
 */
public final class ConfirmSyncCallback implements PreferenceLogger.SyncListener {
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;

    public ConfirmSyncCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        PreferenceLogger.saveSyncStatus(activity, "SYNCED");
        if (fragment.isAdded()) {
            fragment.hideProgress();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PreferenceLogger.saveSyncStatus(activity, "FAILED");
        if (fragment.isAdded()) {
            fragment.hideProgress();
        }
        ToastHelper.Companion.makeText(activity, activity.getString(R.string.log_in_failed), 1).show();
    }
}
