package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfo

/**
 * A banner that turns through several pictures ([frames]) on one page: a lone banner advances
 * one frame per refresh tick of the library (showNext).
 */
class CarouselBannerItem(bannerInfo: BannerInfo, @JvmField val frames: List<String>) : BannerItem(bannerInfo) {
    /** The index in [frames] of the picture on show. */
    @JvmField
    var frameIndex = 0

    val currentFrame: String?
        get() = frames.getOrNull(frameIndex)

    /** Moves to the next picture and tells [onFrameChanged] so the page is redrawn. */
    fun showNext(onFrameChanged: (CarouselBannerItem) -> Unit) {
        if (frames.isEmpty()) return
        frameIndex = (frameIndex + 1) % frames.size
        onFrameChanged(this)
    }
}
