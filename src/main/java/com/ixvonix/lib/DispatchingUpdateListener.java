/*
 * Animator update listener that copies each animated float to both scale axes of the activity's
 * double-reward view, so it grows and shrinks evenly.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The playing-time screen's double-reward button pulses with the animator's scale value. */
public final class DispatchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int kind;

    public DispatchingUpdateListener(PlayingTimeTaskFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; any other value type throws
        // ClassCastException on this cast.
        float value = (Float) animation.getAnimatedValue();
        View button = activity.clDoubleReward;
        // clDoubleReward is read on every frame, so while it is null the frame is skipped without
        // error.
        if (button != null) {
            button.setScaleX(value);
            button.setScaleY(value);
        }
    }
}
