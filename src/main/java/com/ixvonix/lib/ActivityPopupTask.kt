package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.BadgeEventDialog
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The current event's guide popup (the event named by the remote config), when events are on.
 * The dialog closes itself when its guide was shown before.
 */
class ActivityPopupTask(private val activity: FragmentActivity) : PopupTask {
    override fun getPriority(): Int = 10

    override fun shouldShow(force: Boolean): Boolean =
        FlavorConfig.enableEvent && !activity.isFinishing &&
            FirebaseRemoteConfigManager.getInstance().getCurrentEventKey().isNotEmpty()

    override fun show() {
        val eventKey = FirebaseRemoteConfigManager.getInstance().getCurrentEventKey()
        if (!showQueuedDialog(BadgeEventDialog.Factory.newInstance(eventKey), activity.supportFragmentManager, "event_popup")) {
            PopupQueue.showNext()
        }
    }
}
