/*
 * When the gift animation ends, this hides the gift image and returns the description text to full
 * scale. It reaches both views through public fields of DiamondRewardFinishActivity.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/** The gift's bounce ended: the gift opens (hides) and the reward description appears. */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final DiamondRewardFinishActivity activity;

    public AnimatorEndListener(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each view is null-checked separately, so either one may be missing.
        if (activity.ivAnimationGift != null) {
            // INVISIBLE keeps the gift's space in the layout, so the views around it do not move.
            activity.ivAnimationGift.setVisibility(View.INVISIBLE);
        }
        if (activity.tvDescription != null) {
            activity.tvDescription.setScaleX(1f);
            activity.tvDescription.setScaleY(1f);
        }
    }
}
