/*
 * Asks for the notification permission the first time the main thread's message queue goes idle,
 * if the fragment is still added and PermissionUtils says the request is due; returning false then
 * drops the handler.
 */
package com.ixvonix.lib;

import android.os.MessageQueue;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/** Once the library screen is idle, asks for the notification permission (once). */
public final class PermissionIdleHandler implements MessageQueue.IdleHandler {
    public final FragmentActivity activity;
    public final PaintingTaskListContainerFragment fragment;

    public PermissionIdleHandler(FragmentActivity activity, PaintingTaskListContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        if (fragment.isAdded() && PermissionUtils.shouldRequest()) {
            // Recorded before the request, so the prompt is not offered again whatever the user
            // answers.
            PermissionUtils.markAsked();
            ActivityCompat.requestPermissions(activity, new String[]{PermissionUtils.POST_NOTIFICATIONS}, PermissionUtils.REQUEST_NOTIFICATIONS);
        }
        return false;
    }
}
