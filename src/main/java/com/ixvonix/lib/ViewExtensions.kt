package com.ixvonix.lib

import android.view.View

/** This many dp in pixels of the screen's density. */
fun Float.dp2px(): Float = DisplayUtils.dpToPx(this)

/** Clicks run [action] with the clicked view; a repeated tap within ClickUtils.THROTTLE_MILLIS is dropped. */
fun View.click(action: (View) -> Unit) {
    ClickBinder.setOnClick(this, Function1<View, Unit> { action(it) })
}
