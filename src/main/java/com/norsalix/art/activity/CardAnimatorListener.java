/*
 * Animator listener for a CardEventActivity that keeps the activity's vgStart view ready for the
 * start-button effect. When an animation begins, it centres the view's pivot. When the animation
 * ends, it starts the activity's start-button animator, but only while vgStart is activated and
 * the activity is resumed. Cancel and repeat only null-check their argument. A null vgStart throws
 * an uninitialized-property exception in both the start and end handlers.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Animator Listener for CardEventActivity
 */
public final class CardAnimatorListener implements Animator.AnimatorListener {
	public final CardEventActivity activity;
	
	public CardAnimatorListener(CardEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(@NotNull Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animation");
		View view = activity.vgStart;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vgStart");
			throw null;
		} else {
			// Puts the pivot at the view's middle, so a width of 200 px gives pivotX 100, and any
			// scale or rotation then turns around the centre.
			view.setPivotX((float) view.getWidth() / 2.0F);
			// vgStart is read and null-checked again before the Y pivot is set.
			view = activity.vgStart;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException("vgStart");
				throw null;
			} else {
				view.setPivotY((float) view.getHeight() / 2.0F);
			}
		}
	}
	
	@Override
	public void onAnimationEnd(@NotNull Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animation");
		View view = activity.vgStart;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vgStart");
			throw null;
		} else {
			// Both conditions must hold; otherwise the start-button animator is left idle.
			if (view.isActivated() && activity.resumed) {
				// The holder's value is cast to ValueAnimator; the not-null check turns a null
				// value into an exception before the cast is used.
				Object startButtonAnimator = activity.startButtonAnimator.getValue();
				Intrinsics.checkNotNullExpressionValue(startButtonAnimator, "<get-startButtonAnimator>(...)");
				((ValueAnimator) startButtonAnimator).start();
			}
		}
	}
	
	@Override
	public void onAnimationCancel(@NotNull Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animation");
	}
	
	@Override
	public void onAnimationRepeat(@NotNull Animator animator) {
		Intrinsics.checkNotNullParameter(animator, "animation");
	}
}
