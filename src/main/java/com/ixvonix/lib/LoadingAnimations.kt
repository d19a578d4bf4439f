package com.ixvonix.lib

import android.view.View

/** A cell's preview pulses while its image loads. */
fun View.loadingAnimation() {
    alpha = 0.6f
    animate().alpha(1f).setDuration(600L).start()
}
