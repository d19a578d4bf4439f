package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

/**
 * Runs when the interstitial before a task detail's purchase step is gone (closed or never
 * shown): hides the popup's spinner and goes on to open the task.
 */
public final class PurchaseFlow extends AdRegistry.AdCallback2 {
    public final Activity activity;
    public final TaskDetailDialogFragment fragment;

    public PurchaseFlow(Activity activity, TaskDetailDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() == null) return;
        TaskDetailDialogFragment.openTask(fragment, fragment.paintingTask);
    }

    @Override
    public void onAdLoadFailed(String message) {
        onAdClosed();
    }
}
