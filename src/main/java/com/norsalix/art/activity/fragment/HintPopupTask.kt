package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.showQueuedDialog

/** Tells a user about hints once per install, after the library's guide. */
class HintPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupTask {
    override fun getPriority(): Int = 30

    override fun shouldShow(force: Boolean): Boolean =
        fragment.isAdded && (force || !SetPrefsKt.getBoolean(PREF_SHOWN, false))

    override fun show() {
        if (showQueuedDialog(DefaultHintDialog(), fragment.childFragmentManager, "hint_popup")) {
            SetPrefsKt.putBoolean(PREF_SHOWN, true)
        } else {
            PopupQueue.showNext()
        }
    }

    companion object {
        const val PREF_SHOWN = "prefHintPopupShown"
    }
}
