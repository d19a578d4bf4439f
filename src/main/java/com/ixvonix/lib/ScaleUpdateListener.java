package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/** The diamond reward screen's intro: the gift box bounces with the animator's value (0..1). */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;
    public final int kind;

    public ScaleUpdateListener(DiamondRewardFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        View gift = activity.ivAnimationGift;
        if (gift != null) {
            // From the resting 0.9 up to full height at each peak.
            gift.setScaleY(0.9f + 0.1f * value);
            gift.setTranslationY(-gift.getHeight() * 0.05f * value);
        }
    }
}
