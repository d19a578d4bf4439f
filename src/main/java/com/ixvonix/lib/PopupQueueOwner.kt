package com.ixvonix.lib

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The fragment the popup queue runs for, held weakly so the queue does not keep it alive. */
class PopupQueueOwner(@JvmField val ref: WeakReference<out Fragment>) {
    val isAlive: Boolean
        get() = ref.get()?.isAdded == true
}
