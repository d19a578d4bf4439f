package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** View model look-ups that answer null instead of throwing. */
object ViewModelUtils {
    /** The fragment's view model of this class, or null when it cannot be made (e.g. detached). */
    @JvmStatic
    fun <T : ViewModel> obtain(modelClass: Class<T>, fragment: Fragment): T? =
        try {
            ViewModelProvider(fragment).get(modelClass)
        } catch (e: IllegalStateException) {
            DebugLog.logDebug("ViewModelUtils", "no ${modelClass.simpleName} for $fragment: $e")
            null
        }
}
