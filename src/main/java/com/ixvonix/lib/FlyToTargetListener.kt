/*
 * Animation update step that moves the consume-diamond text toward the floating diamond count text
 * while shrinking it, and partway through asks the dialog's listener whether a diamond can be
 * spent. The holders are shared with the caller, so start and end points are measured once and the
 * consume check runs once across frames.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.RewardLoadingDialog

class FlyToTargetListener(
    val startX: FloatHolder,
    val startY: FloatHolder,
    val fragment: RewardLoadingDialog,
    val endX: FloatHolder,
    val endY: FloatHolder,
    val consumedCalled: BooleanHolder,
    val consumedSuccess:BooleanHolder
): ValueAnimator.AnimatorUpdateListener
{

    override fun onAnimationUpdate(animator: ValueAnimator)
    {
        val value = animator.animatedValue as Float;
        // A 0,0 pair means not yet measured; the centre is taken from the view's position plus
        // half its size.
        if (startX.value == 0f && startY.value == 0f) {
            fragment.consumeDiamondCountText?.let{
                startX.value = it.x + it.width / 2;
                startY.value = it.y + it.height / 2;
            }
        }

        if (endX.value == 0f && endY.value == 0f) {
            fragment.floatingDiamondCountText?.let {
                endX.value = it.x + it.width / 2;
                endY.value = it.y + it.height / 2;
            }
        }

        val coinX = (endX.value - startX.value) * value
        val coinY = (endY.value - startY.value) * value
        fragment.consumeDiamondCountText?.let{
            it.scaleX = 1-value
            it.scaleY = 1-value
            it.translationX = coinX
            it.translationY = coinY
        }
        
        // Example: at value 0.75 the first frame past 0.7 sets the flag, so later frames skip the
        // check; a null listener counts as failure.
        if(!consumedCalled.value && (value > 0.7f)) {
            consumedCalled.value = true

            consumedSuccess.value =
                fragment.listener?.canUseDiamond() ?: false
        }

    }

}
