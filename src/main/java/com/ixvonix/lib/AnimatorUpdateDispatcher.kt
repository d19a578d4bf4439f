/*
 * Routes one ValueAnimator's updates to a view change chosen by caseId, so a single listener class
 * serves several screens. The caller must pair each caseId with a target of the matching type, or
 * the cast throws ClassCastException. Each case reads the animated value as a Float and applies it
 * as a scale, a rotation or a vertical offset.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PrincessEventFragment

class AnimatorUpdateDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (caseId) {
            0 -> { // FeedbackActivity
                val activity = target as FeedbackActivity
                // Scale runs opposite to the animated value: 0 gives full size 1, and 1 shrinks
                // the view to nothing.
                val scale = 1 - (it.animatedValue as Float)
                activity.tvTotalCoinRewardNotifyView.scaleX = scale
                activity.tvTotalCoinRewardNotifyView.scaleY = scale
            }
            1 -> { // PaintingTaskActivity
                val activity = target as PaintingTaskActivity
                val scale = it.animatedValue as Float
                // Pivots are set to the centre on every frame, so both views scale around their
                // middles even if their size has changed.
                activity.hintView.pivotX = activity.hintView.width / 2f
                activity.hintView.pivotY = activity.hintView.height / 2f
                activity.hintView.scaleX = scale
                activity.hintView.scaleY = scale
                activity.tvHintRewardCount.pivotX = activity.tvHintRewardCount.width / 2f
                activity.tvHintRewardCount.pivotY = activity.tvHintRewardCount.height / 2f
                activity.tvHintRewardCount.scaleX = scale
                activity.tvHintRewardCount.scaleY = scale
            }
            2 -> { // PaintingTaskListContainerFragment
                val fragment = target as PaintingTaskListContainerFragment
                val value = it.animatedValue as Float
                // The value is multiplied by 15 degrees, so 1.0 rotates the view 15 degrees; a
                // null rotatingView skips the update.
                fragment.rotatingView?.rotation = value * 15
            }
            3 -> { // PrincessEventFragment
                val fragment = target as PrincessEventFragment
                val scale = it.animatedValue as Float
                fragment.vgStart.scaleX = scale
                fragment.vgStart.scaleY = scale
            }
            4 -> {
                target as Any
                it.animatedValue as Float
            }
            5 -> { // AnimatedBannerHolder
                val holder = target as AnimatedBannerAdapter.AnimatedBannerHolder
                val value = it.animatedValue as Float
                // Each unit of value shifts the view up by 10 dp; for example, 0.5 gives -5 dp,
                // converted to pixels.
                holder.animatedView.translationY = DisplayUtils.dpToPx(value * -10).toFloat()
            }
            else -> {
                // Every caseId outside 0 to 5 passes the target and the animator to b.e, so the
                // target must be a b.
                io.bidmachine.media3.ui.b.e(target as io.bidmachine.media3.ui.b, it)
            }
        }
    }
}
