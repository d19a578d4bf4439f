package com.norsalix.art.model

/** A card event: its icon for collected props and the props collected so far. */
class CardEventInfo(@JvmField val id: String) {
    var topGatherPropsIcon: String? = null
    var cardEventSaveInfo: CardEventSaveInfo? = null

    /** What the player has collected in the event. */
    class CardEventSaveInfo {
        var itemCount: Int = 0
        /** The event's guide dialog has been shown once. */
        var shownGuideDialog: Boolean = false
    }

    /** One more prop collected (a filled region while the event runs). */
    fun addItem() {
        val info = cardEventSaveInfo ?: CardEventSaveInfo().also { cardEventSaveInfo = it }
        info.itemCount++
    }

    companion object {
        /** The event running now; none is served, so it stays null. */
        @JvmStatic
        var activateEvent: CardEventInfo? = null
    }
}
