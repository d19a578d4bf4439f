/*
 * Resumes frame-by-frame preview playback when a view animation on the task detail dialog
 * finishes. It restores the preview view's opacity and, if the preview should still run, shows the
 * generator's current bitmap and schedules a PreviewFrameTask on the fragment's timer. It shares
 * the fragment's preview state with that task: the view, the generator, the timer and the
 * generating flag.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;

import java.util.List;
import java.util.Timer;

import org.jetbrains.annotations.Nullable;

public final class PreviewAnimationListener implements Animation.AnimationListener {
    public PreviewAnimationListener(com.norsalix.art.activity.fragment.TaskDetailDialogFragment fragment, FragmentActivity activity, LoopCounter timing,
                                    List<Integer> frameIndices, PaintingTask task) {
        this.fragment = fragment;
        this.activity = activity;
        this.timing = timing;
        this.frameIndices = frameIndices;
        this.task = task;
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        View previewView = this.fragment.ivPreviewAnimation;
        if (previewView == null) {
            // An unset view is an error: the helper throws, so execution never continues past this
            // point.
            Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
            throw null;
        }

        // Full opacity is restored whether or not playback continues.
        previewView.setAlpha(1.0F);
        TaskDetailDialogFragment currentFragment = this.fragment;
        // Playback continues only while a preview is being generated, the fragment is not being
        // removed, and the activity is neither finishing nor destroyed.
        if (currentFragment.generatingPreview && !currentFragment.isRemoving() && NetworkUtils.isUsable(this.activity)) {
            TaskDetailDialogFragment visibleFragment = this.fragment;
            PaintingTaskFrameRenderer generator = visibleFragment.previewGenerator;
            Bitmap bitmap = null;
            if (generator != null) {
                // With no generator the view receives a null bitmap, which clears it.
                bitmap = generator.bitmap;
            }
            AppCompatImageView imageView = visibleFragment.ivPreviewAnimation;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                throw null;
            }

            imageView.setImageBitmap(bitmap);
            Timer timer = this.fragment.previewTimer;
            if (timer != null) {
                // The task starts with no delay and repeats every timing.interval milliseconds;
                // without a timer nothing is scheduled and playback ends here.
                timer.schedule(new PreviewFrameTask(this.fragment, this.activity, this.frameIndices, this.task), 0L, this.timing.interval);
            }
        }

    }

    public final LoopCounter timing;
    public final List<Integer> frameIndices;
    public final PaintingTask task;
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;
}
