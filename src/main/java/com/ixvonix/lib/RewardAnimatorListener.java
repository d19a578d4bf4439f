/*
 * Hides the fragment's Lottie view when the reward animation ends.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.fragment.EasterFragment;

/** Hides the Easter check-in reward animation once it has played. */
public final class RewardAnimatorListener extends AnimatorListenerAdapter {
    public final EasterFragment fragment;

    public RewardAnimatorListener(EasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fragment's view may be null; in that case the end callback does nothing.
        if (fragment.lottieView != null) {
            fragment.lottieView.setVisibility(View.GONE);
        }
    }
}
