/*
 * On click, animates the stored view's translationY from 0 to the stored distance over 300 ms and
 * lets PopViewAnimatorListener react to the animation's lifecycle.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class PopViewClickListener implements View.OnClickListener {

    public final View popView;
    public final float translationDistance;

    public PopViewClickListener(View popView, float translationDistance) {
        this.popView = popView;
        this.translationDistance = translationDistance;
    }

    @Override
    public final void onClick(View v) {
        View popView = this.popView;
        float translationDistance = this.translationDistance;
        boolean recommendEnabled = TaskFinishedWithRecommendListActivity.recommendEnabled;
        Intrinsics.checkNotNullParameter(popView, "$popView");
        // Each click starts again from translationY 0, so a view that has already moved snaps back
        // first; e.g. a distance of 200 animates from 0 to 200.
        ObjectAnimator animator = ObjectAnimator.ofFloat(popView, "translationY", new float[]{0.0F, translationDistance});
        animator.setDuration(300L);
        animator.addListener(new PopViewAnimatorListener(popView));
        animator.start();
    }
}
