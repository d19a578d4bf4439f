package com.norsalix.art.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixvonix.lib.SetPrefsKt

/**
 * A card event as the server sends it: its pictures (resList, each unlocked with collected props
 * or by purchase), how many of them are wallpapers (6 or 9 slots), the props an unlock costs, and
 * the artwork of its screen and popups. The user's progress (CardEventSaveInfo) is kept in
 * preferences by event id.
 */
class CardEventInfo(val id: String = "") {
    var resList: List<PaintingTaskBrief> = ArrayList()
    var wallpaperNum: Int = 0
    /** Props one unlock costs. */
    var lotteryPropsNum: Int = 0
    /** Props an ad-free (watched) unlock gives. */
    var adFreePropsNum: Int = 0
    var topGatherPropsIcon: String? = null
    var imgTitle: String? = null
    var imgTime: String? = null
    var imgDesc: String? = null
    var imgStartButton: String? = null
    var imgStartButtonUnable: String? = null
    var imgBuyButton: String? = null
    var imgBuyButtonUnable: String? = null
    var imgGetMore: String? = null
    var imgGetMoreUnable: String? = null
    var imgStartProps: String? = null
    var imgStartPropsUnable: String? = null
    var backgroundSix: String? = null
    var backgroundNine: String? = null
    var bgLotteryAreaSix: String? = null
    var bgLotteryAreaNine: String? = null
    var bgGuidePopups: String? = null
    var bgAdPopups: String? = null
    var popupsCloseIcon: String? = null
    var iconGuidePopupsButton: String? = null
    var iconAdPopupsButton: String? = null
    var floatButtonTextColor: String? = null

    @Transient
    private var saveInfo: CardEventSaveInfo? = null

    @Transient
    private var purchaseLiveData: MutableLiveData<Boolean>? = null

    /** The user's progress in this event (read from preferences once). */
    var cardEventSaveInfo: CardEventSaveInfo
        get() = saveInfo ?: CardEventSaveInfo.load(id).also { saveInfo = it }
        set(value) {
            saveInfo = value
        }

    /** What the player has collected and unlocked in the event. */
    class CardEventSaveInfo {
        @Transient
        var eventId: String = ""
        var itemCount: Int = 0
        /** The event's guide dialog has been shown once. */
        var shownGuideDialog: Boolean = false
        var shownVideoDialog: Boolean = false
        var taskIdList: MutableList<String> = ArrayList()
        var unlockedTaskIdList: MutableList<String> = ArrayList()

        fun save() {
            SetPrefsKt.putString(KEY_PREFIX + eventId, GSON.toJson(this))
        }

        companion object {
            const val KEY_PREFIX = "card_event_save_"
            private val GSON = Gson()

            @JvmStatic
            fun load(eventId: String): CardEventSaveInfo {
                val json = SetPrefsKt.getString(KEY_PREFIX + eventId, null)
                val info = try {
                    json?.let { GSON.fromJson(it, CardEventSaveInfo::class.java) }
                } catch (e: RuntimeException) {
                    null
                } ?: CardEventSaveInfo()
                // Gson leaves lists missing from old records null.
                @Suppress("SENSELESS_COMPARISON")
                if (info.taskIdList == null) info.taskIdList = ArrayList()
                @Suppress("SENSELESS_COMPARISON")
                if (info.unlockedTaskIdList == null) info.unlockedTaskIdList = ArrayList()
                info.eventId = eventId
                return info
            }
        }
    }

    /** One more prop collected (a filled region while the event runs). */
    fun addItem() {
        val info = cardEventSaveInfo
        info.itemCount++
        info.save()
    }

    /** count props at once (the scratch-card event's card-event reward gives 100). */
    fun addItem(count: Int) {
        val info = cardEventSaveInfo
        info.itemCount += count
        info.save()
    }

    fun recordShownGuideDialog() {
        val info = cardEventSaveInfo
        info.shownGuideDialog = true
        info.save()
    }

    fun recordShownVideoDialog() {
        val info = cardEventSaveInfo
        info.shownVideoDialog = true
        info.save()
    }

    fun updateTaskIdList(taskIds: List<String>) {
        val info = cardEventSaveInfo
        info.taskIdList = ArrayList(taskIds)
        info.save()
    }

    /** Spends the props of one unlock and unlocks the task; false without enough props. */
    fun unlockTask(taskId: String): Boolean {
        val info = cardEventSaveInfo
        if (info.unlockedTaskIdList.contains(taskId)) return true
        if (info.itemCount < lotteryPropsNum) return false
        info.itemCount -= lotteryPropsNum
        info.unlockedTaskIdList.add(taskId)
        info.save()
        return true
    }

    /** Every picture of the event unlocked (after a purchase). */
    fun unlockAll() {
        val info = cardEventSaveInfo
        for (brief in resList) {
            val taskId = brief.id ?: continue
            if (!info.unlockedTaskIdList.contains(taskId)) info.unlockedTaskIdList.add(taskId)
        }
        info.save()
        purchaseState().postValue(true)
    }

    /** True once every picture is unlocked; an event without pictures is not. */
    fun isAllUnlocked(): Boolean {
        val ids = resList.mapNotNull { it.id }
        return ids.isNotEmpty() && cardEventSaveInfo.unlockedTaskIdList.containsAll(ids)
    }

    private fun purchaseState(): MutableLiveData<Boolean> =
        purchaseLiveData ?: MutableLiveData(isAllUnlocked()).also { purchaseLiveData = it }

    /** Whether the event's pictures were bought (all unlocked); changes when unlockAll runs. */
    fun getPurchaseLiveData(): LiveData<Boolean> = purchaseState()

    companion object {
        /** Events fetched this session, by id. */
        @JvmField
        val cardInfoMap: MutableMap<String, CardEventInfo> = LinkedHashMap()

        /** The event running now (the one painting collects props for), if any. */
        @JvmStatic
        var activateEvent: CardEventInfo? = null

        /** The event props were collected for last. */
        @JvmStatic
        var lastCollectingEvent: CardEventInfo? = null

        @JvmStatic
        fun getEvent(id: String?): CardEventInfo? = id?.let { cardInfoMap[it] }

        /** Keeps a fetched event so the screens find it by id. */
        @JvmStatic
        fun putEvent(info: CardEventInfo) {
            cardInfoMap[info.id] = info
        }
    }
}
