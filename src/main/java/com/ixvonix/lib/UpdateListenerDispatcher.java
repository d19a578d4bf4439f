/*
 * On each animation frame, raises the reward text by up to 80 dp and fades it in proportion to the
 * animated fraction.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The playing-time reward's "+N" text rises and fades as the animator goes from 0 to 1. */
public final class UpdateListenerDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int kind;

    public UpdateListenerDispatcher(PlayingTimeTaskFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator; at 0.5 the view sits 40 dp up at half alpha, and at 1 it is 80
        // dp up and fully transparent.
        float value = (Float) animation.getAnimatedValue();
        View view = activity.tvDiamondRewardNotifyView;
        // A null view means the frame does nothing.
        if (view != null) {
            view.setTranslationY(-DisplayUtils.dpToPx(80f) * value);
            view.setAlpha(1f - value);
        }
    }
}
