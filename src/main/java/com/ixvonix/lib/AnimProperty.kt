package com.ixvonix.lib

import android.graphics.ColorFilter
import com.airbnb.lottie.LottieProperty

/** Lottie's LottieProperty keys used by the painting canvas. */
object AnimProperty {
    @JvmField
    val COLOR_FILTER: ColorFilter = LottieProperty.COLOR_FILTER
}
