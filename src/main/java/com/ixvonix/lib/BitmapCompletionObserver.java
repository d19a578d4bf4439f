/*
 * Reacts to the end of an asynchronous bitmap-creation job for a finished painting task. On
 * completion it hands the renderer to the activity and starts the paint animation, but only while
 * the network check passes; otherwise it releases the renderer. Errors are only logged, and the
 * renderer is left untouched.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

import org.jetbrains.annotations.NotNull;

public final class BitmapCompletionObserver implements CompletableObserver {

    public final TaskFinishedWithRecommendListActivity activity;

    public final PaintingTaskFrameRenderer generator;

    public final PaintingTask task;

    public BitmapCompletionObserver(TaskFinishedWithRecommendListActivity activity, PaintingTaskFrameRenderer generator, PaintingTask task) {
        this.activity = activity;
        this.generator = generator;
        this.task = task;
    }

    @Override
    public final void onSubscribe(@NotNull Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onComplete() {
        // One of two outcomes follows: the activity takes over the renderer through paintDrawer,
        // or the renderer is released at once.
        if (NetworkUtils.isUsable(this.activity)) {
            this.activity.paintDrawer = generator;
            this.activity.startPaintAnimation(task);
        } else {
            this.generator.release();
        }
    }

    @Override
    public final void onError(@NotNull Throwable e) {
        boolean recommendEnabled = TaskFinishedWithRecommendListActivity.recommendEnabled;
        DebugLog.logError("TaskFinishedWithRecommendListActivity", "animationGenerator?.createBitmap error: " + e);
    }
}
