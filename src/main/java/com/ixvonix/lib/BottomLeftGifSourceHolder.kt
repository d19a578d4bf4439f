package com.ixvonix.lib

/** The GIF source the library's player shows; set by BottomLeftGifViewModel, refreshed by the library screen. */
object BottomLeftGifSourceHolder {
    @JvmField
    var source: BottomLeftGifSource? = null
}
