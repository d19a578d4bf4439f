package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of the double-hints pulse: the mask animation over the gift stops with it. */
public final class DoubleHintAnimatorListener extends AnimatorListenerAdapter {
    public final DoubleHintAnimation animation;

    public DoubleHintAnimatorListener(DoubleHintAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animation.maskView != null) {
            animation.maskView.cancelAnimation();
        }
    }
}
