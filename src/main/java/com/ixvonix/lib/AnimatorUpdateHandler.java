package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimator owner;

    public AnimatorUpdateHandler(ProgressAnimator progressAnimator) {
        this.owner = progressAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float; it is stored before updateProgress so the update
        // sees the new value.
        this.owner.progress = (Float) animator.getAnimatedValue();
        this.owner.updateProgress();
    }
}
