/*
 * An animator listener bound to one view: when the animation ends, that view is set GONE.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the "number done" animation when it ends. */
public final class ColorDoneAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    public ColorDoneAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so the view is hidden either way.
        view.setVisibility(View.GONE);
    }
}
