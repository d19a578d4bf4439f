/*
 * Each click flips the magnified flag, mirrors it into the selected state so a state drawable can
 * show it, then passes the new value to the listener, if one is set. The flag can be read from
 * outside but changes only on clicks.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The library's magnifier button: each tap switches the big-picture mode and tells the listener. */
class MagnifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface Listener {
        fun onMagnifyChanged(magnified: Boolean)
    }

    private var listener: Listener? = null
    var magnified = false
        private set

    init {
        setOnClickListener {
            magnified = !magnified
            isSelected = magnified
            listener?.onMagnifyChanged(magnified)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
