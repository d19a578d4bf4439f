/*
 * Stores each animation frame's value as one vertical position of a circle loader drawable, then
 * asks the drawable to refresh.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class AnimatorValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable owner;
    public final int index;

    public AnimatorValueListener(CircleLoaderDrawable circleLoaderDrawable, int i) {
        this.owner = circleLoaderDrawable;
        this.index = i;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values and index must lie inside yPositions, or this line
        // throws.
        owner.yPositions[index] = (Float) valueAnimator.getAnimatedValue();
        owner.refresh();
    }
}
