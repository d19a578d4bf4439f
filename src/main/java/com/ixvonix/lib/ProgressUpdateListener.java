package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.view.StoryEventProgressBarView;

/**
 * Applies an animator's float value: on the diamond reward screen it grows the diamond and its
 * light to the value as scale; on the story event bar it is the progress fraction.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int kind;

    public ProgressUpdateListener(DiamondRewardFinishActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    public ProgressUpdateListener(StoryEventProgressBarView view, int kind) {
        this.target = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (target instanceof StoryEventProgressBarView) {
            ((StoryEventProgressBarView) target).setProgressFraction(value);
        } else if (target instanceof DiamondRewardFinishActivity) {
            DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) target;
            scale(activity.ivAnimationLight, value);
            scale(activity.ivAnimationDiamond, value);
        }
    }

    private static void scale(View view, float value) {
        if (view != null) {
            view.setScaleX(value);
            view.setScaleY(value);
        }
    }
}
