package com.ixvonix.lib

/**
 * The swim event screen's entry in the popup queue (PopupQueue): the first time the screen opens it
 * records that the event has been seen ("prefSwimEventOpened"), then lets the queue go on.
 */
class SwimEventTask : PopupTask {
    override fun getPriority(): Int = 0

    override fun shouldShow(force: Boolean): Boolean = force || !SetPrefsKt.getBoolean(PREF_OPENED, false)

    override fun show() {
        SetPrefsKt.putBoolean(PREF_OPENED, true)
        PopupQueue.showNext()
    }

    companion object {
        const val PREF_OPENED = "prefSwimEventOpened"
    }
}
