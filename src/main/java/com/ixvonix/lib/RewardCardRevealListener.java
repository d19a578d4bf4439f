/*
 * Locks the card button for the length of the reveal animation and unlocks it at the end.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;

/** The picture card is revealed: its "color" button takes taps only from now on. */
public final class RewardCardRevealListener extends AnimatorListenerAdapter {
    public final ConstellationsRewardTaskAnimationView view;

    public RewardCardRevealListener(ConstellationsRewardTaskAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The button is disabled at the start, so a tap during the reveal cannot act on it.
        view.getCardButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.getCardButton.setEnabled(true);
        // Alpha is forced to fully opaque at the end, so the button is visible however the
        // animation left it.
        view.getCardButton.setAlpha(1f);
    }
}
