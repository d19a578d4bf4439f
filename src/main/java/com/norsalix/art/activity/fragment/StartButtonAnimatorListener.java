/*
 * Keeps the start button animation of PrincessEventFragment looping. At start it centres the pivot
 * of vgStart. At end it starts the fragment's startButtonAnimator again if vgStart is still
 * activated, so clearing the activated state stops the loop after the current run. Cancel and
 * repeat do nothing.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StartButtonAnimatorListener implements Animator.AnimatorListener {
    public final PrincessEventFragment owner;

    public StartButtonAnimatorListener(PrincessEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View startButton = owner.vgStart;
        // vgStart must be set before the animator starts; otherwise this throws.
        if (startButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }

        // The pivot is half the current size, for example 100, 40 for a 200 by 80 pixel view, so
        // any scaling or rotation stays centred. It is set again on each run in case the size
        // changed.
        startButton.setPivotX(startButton.getWidth() / 2f);
        startButton.setPivotY(startButton.getHeight() / 2f);
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View startButtonAnim = owner.vgStart;
        if (startButtonAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        if (startButtonAnim.isActivated()) {
            Object startButtonAnimator = owner.startButtonAnimator.getValue();
            Intrinsics.checkNotNullExpressionValue(startButtonAnimator, "<get-startButtonAnimator>(...)");
            ((ValueAnimator) startButtonAnimator).start();
        }
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
