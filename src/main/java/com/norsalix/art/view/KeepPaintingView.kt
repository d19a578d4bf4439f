package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The "keep painting" bar at the bottom of the library (the last unfinished picture); hidden until used. */
class KeepPaintingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        visibility = GONE
    }

    /** A change queued for the next frame; applied by UiActionRunnable opcode 9. */
    var pendingUpdate: Runnable? = null

    companion object {
        @JvmStatic
        fun applyPendingUpdate(view: KeepPaintingView) {
            val update = view.pendingUpdate ?: return
            view.pendingUpdate = null
            update.run()
        }
    }
}
