package com.norsalix.art.activity.fragment

import com.ixvonix.lib.MagnifyView
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.TaskRepository

/** Keeps the library's big-picture mode (misc_prefs "prefMagnify") and redraws the lists. */
class MagnifyListener : MagnifyView.Listener {
    override fun onMagnifyChanged(magnified: Boolean) {
        SetPrefsKt.putBoolean("prefMagnify", magnified)
        TaskRepository.INSTANCE.invalidate()
    }
}
