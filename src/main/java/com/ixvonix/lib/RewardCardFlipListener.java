package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;

/** End of the reward card's grow stage: the glow and frame of the front card go away before the flip. */
public final class RewardCardFlipListener extends AnimatorListenerAdapter {
    public final ConstellationsRewardTaskAnimationView view;

    public RewardCardFlipListener(ConstellationsRewardTaskAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.preCardGlowView.setVisibility(View.GONE);
        view.preCardFrameView.setVisibility(View.GONE);
    }
}
