/*
 * Listener for a sync attempt, tied to an activity. On failure it shows a login-failed toast and
 * records FAILED. On success it records SYNCED and, when the activity is the painting task list,
 * schedules a login check there.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import org.jetbrains.annotations.NotNull;

public final class SyncCallback implements PreferenceLogger.SyncListener {

    public final FragmentActivity activity;
    public final PaintingTaskListFragment fragment;

    public SyncCallback(FragmentActivity activity, PaintingTaskListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NotNull Throwable error) {
        Intrinsics.checkNotNull(error, "error");
        // Long toast duration (1). The text comes from the activity, so it does not depend on the
        // fragment still being attached.
        ToastHelper.Companion.makeText(this.activity, this.activity.getString(R.string.log_in_failed), 1).show();
        PreferenceLogger.INSTANCE.getClass();
        // The status is saved after the toast is shown, using the activity as the context.
        PreferenceLogger.saveSyncStatus(this.activity, "FAILED");
    }

    @Override
    public final void onSuccess() {
        PreferenceLogger.INSTANCE.getClass();
        // The status is stored first, so it already reads SYNCED when the login check is
        // scheduled.
        PreferenceLogger.saveSyncStatus(this.activity, "SYNCED");
        PaintingTaskListActivity listActivity = null;
        FragmentActivity fragmentActivity = this.activity;
        // Any other activity type only gets the stored status, with no follow-up check.
        if (fragmentActivity instanceof PaintingTaskListActivity) {
            listActivity = (PaintingTaskListActivity) fragmentActivity;
        }
        if (listActivity != null) {
            listActivity.scheduleLoginCheck();
        }
    }
}
