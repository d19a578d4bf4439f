package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Plays the "number done" animation over the finished number's row. Without an animation set it
 * simply hides again.
 */
class ColorDoneView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {

    /** Drops listeners and the state of an earlier play. */
    fun reset() {
        cancelAnimation()
        removeAllAnimatorListeners()
        progress = 0f
    }

    fun playColorDoneAnimation() {
        if (composition == null) {
            visibility = View.GONE
            return
        }
        playAnimation()
    }
}
