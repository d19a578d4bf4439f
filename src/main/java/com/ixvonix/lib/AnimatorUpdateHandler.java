/*
 * Relays each frame of a ValueAnimator to one of two destinations chosen by caseId: with caseId 2
 * it scales the card event screen's start button, otherwise it copies the value into the
 * ProgressAnimator owner's progress and asks it to update.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimator owner;

    /** Another animated owner (caseId 2: the card event screen's start button); else null. */
    public final Object target;
    public final int caseId;

    public AnimatorUpdateHandler(ProgressAnimator progressAnimator) {
        this.owner = progressAnimator;
        this.target = null;
        this.caseId = -1;
    }

    /**
     * Leaves owner null; the caseId 2 branch is the only path in onAnimationUpdate that doesn't
     * use owner.
     */
    public AnimatorUpdateHandler(Object target, int caseId) {
        this.owner = null;
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (caseId == 2) {
            // Card event start button pulse: the value is its scale.
            com.norsalix.art.activity.CardEventActivity activity = (com.norsalix.art.activity.CardEventActivity) target;
            // The animator must produce Float values, as ValueAnimator.ofFloat does; any other
            // value type fails this cast.
            float scale = (Float) animator.getAnimatedValue();
            if (activity.vgStart != null) {
                activity.vgStart.setScaleX(scale);
                activity.vgStart.setScaleY(scale);
            }
            return;
        }
        // Reached for every caseId except 2 and relies on owner being set, as the single-argument
        // constructor does.
        this.owner.progress = (Float) animator.getAnimatedValue();
        this.owner.updateProgress();
    }
}
