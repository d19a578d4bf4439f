package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.showQueuedDialog
import com.norsalix.art.model.HalloweenActivityInterval

/**
 * The Halloween sale's hint dialog (its dates, DefaultHintDialog), once per install after the
 * library's guide, and only while the sale runs, as the app shows its other Halloween views.
 */
class HintPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupTask {
    override fun getPriority(): Int = 30

    override fun shouldShow(force: Boolean): Boolean =
        fragment.isAdded && HalloweenActivityInterval.isInHalloweenIAPInterval() &&
            (force || !SetPrefsKt.getBoolean(PREF_SHOWN, false))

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
