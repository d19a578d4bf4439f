package com.ixvonix.lib

import android.animation.ValueAnimator
import com.airbnb.lottie.ImageAssetDelegate as LottieImageAssetDelegate
import com.airbnb.lottie.LottieDrawable

/** Lottie's LottieDrawable, with the members the painting canvas uses under its names. */
class AnimDrawable : LottieDrawable() {

    /** Lottie's merge-paths switch (KitKat and above). */
    var mergePathsEnabled: Boolean
        get() = isMergePathsEnabledForKitKatAndAbove
        set(value) = enableMergePathsForKitKatAndAbove(value)

    @set:JvmName("putImageAssetDelegate")
    var imageAssetDelegate: LottieImageAssetDelegate? = null
        set(value) {
            field = value
            setImageAssetDelegate(value)
        }

    /** Setting its delegate hands it to the drawable's image asset manager. */
    val imageAssetManager: AssetManagerRef? = AssetManagerRef()

    /** The drawable's playback controls. */
    val animator = AnimatorRef()

    /** Compositions waiting for the drawable; clearing drops them (Lottie's cancelAnimation). */
    val pendingTasks = PendingTasks()

    /** Builds the layers again from the current composition. */
    fun rebuildLayers() {
        val c = composition ?: return
        clearComposition()
        setComposition(c)
    }

    inner class AssetManagerRef {
        var delegate: LottieImageAssetDelegate?
            get() = imageAssetDelegate
            set(value) {
                imageAssetDelegate = value
            }
    }

    inner class AnimatorRef {
        var repeatCount: Int
            get() = this@AnimDrawable.repeatCount
            set(value) {
                this@AnimDrawable.repeatCount = value
            }

        fun addUpdateListener(listener: ValueAnimator.AnimatorUpdateListener) = addAnimatorUpdateListener(listener)

        fun cancel() = cancelAnimation()
    }

    inner class PendingTasks {
        fun clear() = cancelAnimation()
    }
}
