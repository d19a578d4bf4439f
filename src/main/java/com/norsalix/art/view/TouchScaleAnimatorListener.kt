/*
 * Restores a view to full size after the press-down shrink started by SearchResultAdapter's card
 * touch listener, chaining a 300 ms grow-back once the shrink ends.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class TouchScaleAnimatorListener(
    private val animator: ViewPropertyAnimator,
    private val v: View?
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing the listener first keeps the grow-back, which runs on the same view animator,
        // from firing this listener again when it ends.
        animator.setListener(null)
        v!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300)
    }
}
