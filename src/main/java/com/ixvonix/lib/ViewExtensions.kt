package com.ixvonix.lib

/** This many dp in pixels of the screen's density. */
fun Float.dp2px(): Float = DisplayUtils.dpToPx(this)
