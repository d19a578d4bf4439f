/*
 * Animator listener tied to one BottomAppBar. When an animation ends, it sets the bar's W field to
 * null. On start it only dereferences the bar, so a null bar throws there.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        super();
        bottomAppBar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bottomAppBar.getClass();
        bottomAppBar.W = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }
}
