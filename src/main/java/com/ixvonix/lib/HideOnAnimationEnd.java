/*
 * Hides the given view when an animation finishes; start and repeat events are ignored.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

import org.jetbrains.annotations.Nullable;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        // 8 is View.GONE, so the view is hidden and no longer takes up layout space.
        view.setVisibility(8);
    }

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }
}
