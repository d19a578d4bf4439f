package com.ixvonix.lib

/** Lottie's ImageAssetDelegate: supplies the bitmaps of an animation's image assets. */
fun interface ImageAssetDelegate : com.airbnb.lottie.ImageAssetDelegate
