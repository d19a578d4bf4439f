package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Answer of PaintingViewModel.startTask for the painting screen (PaintingTaskStarter): the full-screen
 * ad flag set before the start is cleared; a started session shows the canvas, a failed one tells
 * the user and closes the screen. A session the screen no longer shows is ignored.
 */
public final class TaskStartCallback implements PaintingViewModel.StartCallback {
    public final PaintingTaskActivity activity;
    public final PaintingSession session;

    public TaskStartCallback(PaintingTaskActivity activity, PaintingSession session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onStarted(boolean success) {
        activity.interstitialShowing = false;
        if (activity.isDestroyed() || activity.paintingSession != session) return;
        SessionLoadCallback callback = new SessionLoadCallback(activity, session, session.task.getId());
        if (success) {
            session.loadState = 3;
            callback.onLoaded();
        } else {
            session.loadState = -1;
            callback.onError("the session could not be started");
        }
    }
}
