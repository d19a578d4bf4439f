package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The painting screen's side of loading a session's resources (PaintingResourceTask kind 3, then
 * SessionLoadObserver). The load reports from its worker thread: a missing contour is drawn from the
 * sections there, a failed section setup is remembered. On completion the screen shows the canvas,
 * or tells the user and closes when the setup failed.
 */
public final class SessionLoadCallback implements PaintingSession.DrawingCallback {
    public final PaintingTaskActivity activity;
    public final PaintingSession session;
    public final String taskId;
    private volatile boolean failed;

    public SessionLoadCallback(PaintingTaskActivity activity, PaintingSession session, String taskId) {
        this.activity = activity;
        this.session = session;
        this.taskId = taskId;
    }

    @Override
    public void onLoadFailed() {
        failed = true;
    }

    @Override
    public void onContourMissing() {
        Context context = activity.getApplicationContext();
        PaintingTaskActivity.writeContour(context, session.task);
    }

    /** The load ended (main thread). */
    public void onLoaded() {
        if (activity.isDestroyed() || activity.paintingSession != session) return;
        if (failed) {
            onError("sections of " + taskId + " could not be prepared");
            return;
        }
        activity.onResourcesReady(session);
    }

    /** The load failed (main thread): the user is told and the screen closes. */
    public void onError(String message) {
        if (activity.isDestroyed()) return;
        DebugLog.logError("PaintingTaskActivity", "load of " + taskId + " failed: " + message);
        ToastHelper.makeText(activity, activity.getString(R.string.toast_message_setup_painting_error, message), 0).show();
        activity.finish();
    }
}
