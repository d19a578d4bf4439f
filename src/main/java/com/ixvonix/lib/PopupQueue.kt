package com.ixvonix.lib

/**
 * Shows the session's popups (guides, store offers, events...) one after another, highest
 * priority first, each only if it wants to show; [showNext] goes on after a popup closes.
 */
object PopupQueue {
    class Status {
        @JvmField
        var isShowing = false
    }

    class Controller {
        @JvmField
        val status = Status()
    }

    @JvmField
    val controller = Controller()
    private val pending = ArrayList<PopupTask>()
    private var owner: PopupQueueOwner? = null

    @JvmStatic
    fun start(owner: PopupQueueOwner, tasks: List<PopupTask>) {
        this.owner = owner
        pending.clear()
        pending.addAll(tasks.sortedByDescending { it.priority })
        controller.status.isShowing = false
        showNext()
    }

    /** Shows the next popup that wants to show; the queue ends when none is left or the owner is gone. */
    @JvmStatic
    fun showNext() {
        while (pending.isNotEmpty()) {
            val task = pending.removeAt(0)
            if (owner?.isAlive == false) break
            if (task.shouldShow(false)) {
                controller.status.isShowing = true
                task.show()
                return
            }
        }
        controller.status.isShowing = false
    }
}
