/*
 * Runs when the notice animation ends. It hides the activity's notice view if that view exists,
 * then finishes the activity unless it is already finishing.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The "+N" reward text has flown away: the screen closes. */
public final class RewardNotifyAnimatorListener extends AnimatorListenerAdapter {
    public final PlayingTimeTaskFinishActivity activity;

    public RewardNotifyAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.tvDiamondRewardNotifyView != null) {
            activity.tvDiamondRewardNotifyView.setVisibility(View.GONE);
        }
        // The check skips finish when the screen is already closing, for example when the user
        // left during the animation.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
