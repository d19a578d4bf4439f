package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/** The diamond reward screen's endless loop: the light behind the diamond turns one full circle per pass. */
public final class RepeatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;
    public final int kind;

    public RepeatUpdateListener(DiamondRewardFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (activity.ivAnimationLight != null) {
            activity.ivAnimationLight.setRotation(360f * value);
        }
    }
}
