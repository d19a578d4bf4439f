package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Keeps the finish screen's button pulsing: when a pulse ends while the screen is started, it
 * plays again (after the animator's start delay). onStop clears started before cancelling, so a
 * cancel does not restart it.
 */
public final class ButtonPulseAnimatorListener extends AnimatorListenerAdapter {
    private final PlayingTimeTaskFinishActivity activity;

    public ButtonPulseAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.started && !activity.isFinishing()) {
            animation.start();
        }
    }
}
