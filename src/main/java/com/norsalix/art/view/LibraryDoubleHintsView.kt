package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The library's "double hints" offer bar; shown a while after the screen opens, hidden on interaction. */
class LibraryDoubleHintsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isShowing = false
        private set

    fun setShowing(showing: Boolean) {
        isShowing = showing
        visibility = if (showing) View.VISIBLE else View.GONE
    }

    /** Runs when the bar is tapped (OnClickDispatcher kind 14), after it hides. */
    var onClick: (() -> Unit)? = null

    fun handleClick() {
        setShowing(false)
        onClick?.invoke()
    }
}
