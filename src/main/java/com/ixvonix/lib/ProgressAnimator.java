package com.ixvonix.lib;

import android.animation.ValueAnimator;

/** Something drawn from a progress value that an animator moves (see AnimatorUpdateHandler). */
public abstract class ProgressAnimator {
    public float progress;

    /** Redraws for the current progress. */
    public abstract void updateProgress();

    /** Animates progress from one value to another; each frame calls updateProgress. */
    public ValueAnimator animateProgress(float from, float to, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new AnimatorUpdateHandler(this));
        animator.start();
        return animator;
    }
}
