package com.ixvonix.lib

import android.animation.ValueAnimator

// Gift fly-in: update alpha, scale & translation each frame
class GiftFlyInListener(
    val owner: GiftAnimationHost,
    val flyInSourceX: FloatHolder,
    val flyInSourceY: FloatHolder,
    val flyInTargetX: FloatHolder,
    val flyInTargetY: FloatHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(v: ValueAnimator) {
        val progress = v.animatedValue as Float

        val MIN_SCALE = 0.2f
        // Alpha and scale both follow progress but never drop below 0.2, e.g. progress 0.1 gives
        // 0.2 and progress 0.6 gives 0.6.
        val alpha =
            if (progress < MIN_SCALE) MIN_SCALE else progress

        owner.clContainer.alpha = alpha

        owner.clContainer.pivotX = owner.clContainer.width / 2f
        owner.clContainer.pivotY = owner.clContainer.height / 2f
        owner.clContainer.scaleX = alpha
        owner.clContainer.scaleY = alpha

        // Calculate the centers while they are still unset
        if (flyInSourceX.value == 0f && flyInSourceY.value == 0f) {
            flyInSourceX.value = owner.ivGift.x + (owner.ivGift.width / 2)
            flyInSourceY.value = owner.ivGift.y + (owner.ivGift.height / 2)
        }
        if (flyInTargetX.value == 0f && flyInTargetY.value == 0f) {
            flyInTargetX.value = owner.clContainer.x + (owner.clContainer.width / 2)
            flyInTargetY.value = owner.clContainer.y + (owner.clContainer.height / 2)
        }

        // Zero doubles as the unset marker, so no translation is applied until all four centers
        // hold non-zero values.
        if (flyInSourceX.value == 0f ||
            flyInSourceY.value == 0f ||
            flyInTargetX.value == 0f ||
            flyInTargetY.value == 0f
        )
            return

        // Offset towards the source, shrinking to zero as progress reaches 1
        owner.clContainer.translationX =
            (flyInSourceX.value - flyInTargetX.value) *
                    (1 - progress)
        // With source X 100 and target X 300, progress 0 gives -200, 0.5 gives -100 and 1 gives 0.
        owner.clContainer.translationY =
            (flyInSourceY.value - flyInTargetY.value) *
                    (1 - progress)

    }
}
