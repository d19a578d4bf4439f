/*
 * Advances the task preview by one frame on each timer tick, working on the timer's thread and
 * posting results to the UI thread. Each run checks whether playback may continue, then paints the
 * section named by the fragment's current frame index into the reused preview bitmap. It then
 * advances the index and posts the bitmap for display. Once every index has been used, it posts a
 * final dispatch with the task and cancels itself.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;

import java.lang.ref.Reference;
import java.util.List;
import java.util.TimerTask;

public final class PreviewFrameTask extends TimerTask {
    public static final int FRAME_START;

    static {
        FRAME_START = 0;
    }

    public PreviewFrameTask(com.norsalix.art.activity.fragment.TaskDetailDialogFragment fragment, FragmentActivity activity, List<Integer> frameIndices, PaintingTask task) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.frameIndices = frameIndices;
        this.task = task;
    }

    @Override
    public final void run() {
        if (!fragment.generatingPreview || fragment.isRemoving() || !NetworkUtils.isUsable(activity)) {
            // stopPreview is posted to the UI thread because this runs on the timer thread; cancel
            // stops later ticks.
            activity.runOnUiThread(fragment::stopPreview);
            cancel();
        }

        if (fragment.previewFrameIndex < frameIndices.size()) {
            TaskDetailDialogFragment current = fragment;
            PaintingTaskFrameRenderer generator = current.previewGenerator;
            Bitmap bitmap = null;
            if (generator != null) {
                // previewFrameIndex counts ticks, and the list maps each tick to the section to
                // paint. Example: with [4, 9], ticks paint 4 and then 9, and the third tick
                // dispatches.
                int n = frameIndices.get(current.previewFrameIndex);
                Reference ref = this.fragment.previewBitmap;
                if (ref != null) {
                    bitmap = (Bitmap) ref.get();
                }
                bitmap = generator.paintSection(n, bitmap);
            }

            fragment.previewFrameIndex++;
            activity.runOnUiThread(new SwitchRunnable(19, bitmap, this.fragment));
        } else {
            this.activity.runOnUiThread(new DispatchRunnable(21, this.fragment, task));
            this.cancel();
        }
    }

    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;
    public final List<Integer> frameIndices;
    public final PaintingTask task;
}
