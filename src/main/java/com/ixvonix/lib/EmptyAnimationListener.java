/*
 * Gives each of the three Animation.AnimationListener callbacks an empty body; the class is not
 * final, so a subclass can override just the ones it needs.
 */
package com.ixvonix.lib;

import android.view.animation.Animation;

/** An animation listener that does nothing. */
public class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
