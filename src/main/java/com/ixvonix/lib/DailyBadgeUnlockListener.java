/*
 * Dialog listener for the library banner's unlocked daily badge; its only action is on confirm,
 * where it starts PaintingTaskListActivity from the fragment.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.AdListener;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/** The unlocked daily badge's dialog from the library banner: confirming opens the daily badge pictures. */
public final class DailyBadgeUnlockListener implements AdListener {
    public final FragmentActivity activity;
    public final PaintingTaskListContainerFragment fragment;

    public DailyBadgeUnlockListener(FragmentActivity activity, PaintingTaskListContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The isAdded check skips the start when the fragment is no longer attached, since a
        // detached fragment cannot start an activity.
        if (fragment.isAdded()) fragment.startActivity(PaintingTaskListActivity.newIntent(activity, true));
    }
}
