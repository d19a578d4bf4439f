/*
 * Feeds each frame of a float-valued animation to the owning spinner: the current value becomes
 * its second rotation, then the spinner is invalidated so it redraws.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class AnimationValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpinnerIndicator owner;

    public AnimationValueListener(SpinnerIndicator spinnerIndicator) {
        this.owner = spinnerIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, or this cast throws ClassCastException.
        this.owner.secondRotation = (Float) valueAnimator.getAnimatedValue();
        this.owner.invalidate();
    }
}
