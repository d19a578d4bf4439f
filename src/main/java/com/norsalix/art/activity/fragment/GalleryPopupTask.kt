package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupQueue
import com.ixvonix.lib.PopupTask
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.showQueuedDialog

/** The library's first popup: the long-press (collect) guide, once per install. */
class GalleryPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupTask {
    override fun getPriority(): Int = 40

    override fun shouldShow(force: Boolean): Boolean =
        fragment.isAdded && (force || !SetPrefsKt.getBoolean(PREF_SHOWN, false))

    override fun show() {
        // The dialog marks the guide shown itself, when its view is built.
        if (!showQueuedDialog(LongPressGuideDialog(), fragment.childFragmentManager, "long_press_guide")) {
            PopupQueue.showNext()
        }
    }

    companion object {
        const val PREF_SHOWN = "prefLongPressGuideShown"
    }
}
