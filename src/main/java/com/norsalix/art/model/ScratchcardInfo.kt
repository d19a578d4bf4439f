package com.norsalix.art.model

import com.ixvonix.lib.SetPrefsKt
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random

/**
 * The Halloween scratch event: one card is earned per finished event picture (task list
 * "MGrfhk5e8e"); each scratch reveals the next drawn reward. Progress is saved as JSON in misc_prefs.
 */
object ScratchcardInfo {
    private const val PREF_KEY = "prefScratchcardSaveInfo"
    private const val EVENT_ID = "MGrfhk5e8e"

    /** Cards scratched for the merchandise reward. */
    const val MERCH_CARD_COUNT = 100

    // Draw weights by reward type 0..10.
    private val WEIGHTS = intArrayOf(25, 10, 20, 10, 10, 5, 5, 3, 4, 4, 4)

    /** What the player has done in the event. */
    class ScratchcardSaveInfo {
        var submittedEmail: String = ""
        var shownCongratulation: Boolean = false
        var shownRule: Boolean = false
        var scratchedCount: Int = 0
        var rewardedCount: Int = 0
        /** Card index -> the card event key its reward was given to. */
        var cardEventKeyMapping: MutableMap<Int, String> = HashMap()
        /** Reward type of each scratched card, by index. */
        var rewardTypes: MutableList<Int> = ArrayList()
        /** Card index -> the picture a picture reward gave. */
        var picTaskIds: MutableMap<Int, String> = HashMap()
        var redeemed: MutableSet<Int> = HashSet()
        /** The type the next scratch reveals; -1 when not drawn yet. */
        var nextRewardType: Int = -1
        var nextPicTaskId: String? = null
    }

    /** The event the email is posted for. */
    @JvmStatic
    var eventItem: EventItem = EventItem().apply { id = EVENT_ID; type = 0 }

    /** Whether more cards can be earned (the event is running). */
    @JvmStatic
    var isEnable: Boolean = true

    private var tasks: List<PaintingTaskBrief> = emptyList()

    val scratchcardSaveInfo: ScratchcardSaveInfo by lazy { load() }

    val isRewarded100: Boolean
        get() = scratchcardSaveInfo.scratchedCount >= MERCH_CARD_COUNT

    /** Every earned card: scratched ones first, then the ones still to scratch. */
    val rewardList: List<ScratchcardReward>
        get() {
            val info = scratchcardSaveInfo
            val list = ArrayList<ScratchcardReward>()
            for (i in 0 until info.scratchedCount) {
                val type = info.rewardTypes.getOrElse(i) { 3 }
                list.add(ScratchcardReward(i, type, taskFor(info.picTaskIds[i])))
            }
            for (i in info.scratchedCount until info.rewardedCount) {
                list.add(ScratchcardReward(i, -1))
            }
            return list
        }

    fun isScratched(index: Int): Boolean = index < scratchcardSaveInfo.scratchedCount

    fun isRedeemed(index: Int): Boolean = scratchcardSaveInfo.redeemed.contains(index)

    /** The reward the next scratch reveals (drawn once and kept). */
    fun getNextScratchRewardType(): ScratchcardReward {
        val info = scratchcardSaveInfo
        if (info.nextRewardType < 0) drawNext(info)
        return ScratchcardReward(info.scratchedCount, info.nextRewardType, taskFor(info.nextPicTaskId))
    }

    /** Scratches the next earned card; null when none is left to scratch. */
    fun scratch(): ScratchcardReward? {
        val info = scratchcardSaveInfo
        if (info.scratchedCount >= info.rewardedCount) return null
        val next = getNextScratchRewardType()
        val index = info.scratchedCount
        while (info.rewardTypes.size > index) info.rewardTypes.removeAt(info.rewardTypes.size - 1)
        info.rewardTypes.add(next.rewardType)
        info.nextPicTaskId?.let { info.picTaskIds[index] = it }
        info.scratchedCount = index + 1
        info.nextRewardType = -1
        info.nextPicTaskId = null
        save()
        return ScratchcardReward(index, next.rewardType, next.taskBrief)
    }

    fun redeem(index: Int) {
        if (scratchcardSaveInfo.redeemed.add(index)) save()
    }

    fun recordCardEventKeyMapping(index: Int, key: String) {
        scratchcardSaveInfo.cardEventKeyMapping[index] = key
        save()
    }

    fun recordShownCongratulation() {
        scratchcardSaveInfo.shownCongratulation = true
        save()
    }

    fun recordShownRule() {
        scratchcardSaveInfo.shownRule = true
        save()
    }

    fun recordSubmitEmail(email: String) {
        scratchcardSaveInfo.submittedEmail = email
        save()
    }

    /** The event's pictures: each finished one has earned a card. */
    fun updateTaskList(list: List<PaintingTaskBrief?>) {
        tasks = list.filterNotNull()
        val done = tasks.count { it.executeStatus == ExecuteStatus.Done }
        val info = scratchcardSaveInfo
        if (done > info.rewardedCount) {
            info.rewardedCount = done
            save()
        }
    }

    private fun taskFor(id: String?): PaintingTaskBrief? =
        if (id == null) null else tasks.firstOrNull { it.id == id }

    private fun drawNext(info: ScratchcardSaveInfo) {
        val given = info.picTaskIds.values.toSet()
        val pic = tasks.firstOrNull { it.executeStatus != ExecuteStatus.Done && it.id !in given }
        var total = 0
        for (t in WEIGHTS.indices) if (t != 4 || pic != null) total += WEIGHTS[t]
        var r = Random.nextInt(total)
        var type = 3
        for (t in WEIGHTS.indices) {
            if (t == 4 && pic == null) continue
            if (r < WEIGHTS[t]) { type = t; break }
            r -= WEIGHTS[t]
        }
        info.nextRewardType = type
        info.nextPicTaskId = if (type == 4) pic?.id else null
        save()
    }

    private fun load(): ScratchcardSaveInfo {
        val info = ScratchcardSaveInfo()
        val text = SetPrefsKt.getString(PREF_KEY, null) ?: return info
        try {
            val o = JSONObject(text)
            info.submittedEmail = o.optString("submittedEmail", "")
            info.shownCongratulation = o.optBoolean("shownCongratulation")
            info.shownRule = o.optBoolean("shownRule")
            info.scratchedCount = o.optInt("scratchedCount")
            info.rewardedCount = o.optInt("rewardedCount")
            info.nextRewardType = o.optInt("nextRewardType", -1)
            info.nextPicTaskId = if (o.has("nextPicTaskId")) o.optString("nextPicTaskId") else null
            o.optJSONArray("rewardTypes")?.let { a -> for (i in 0 until a.length()) info.rewardTypes.add(a.optInt(i)) }
            o.optJSONArray("redeemed")?.let { a -> for (i in 0 until a.length()) info.redeemed.add(a.optInt(i)) }
            o.optJSONObject("cardEventKeyMapping")?.let { m -> m.keys().forEach { k -> info.cardEventKeyMapping[k.toInt()] = m.optString(k) } }
            o.optJSONObject("picTaskIds")?.let { m -> m.keys().forEach { k -> info.picTaskIds[k.toInt()] = m.optString(k) } }
        } catch (e: Exception) {
            return ScratchcardSaveInfo()
        }
        return info
    }

    private fun save() {
        val info = scratchcardSaveInfo
        val o = JSONObject()
        o.put("submittedEmail", info.submittedEmail)
        o.put("shownCongratulation", info.shownCongratulation)
        o.put("shownRule", info.shownRule)
        o.put("scratchedCount", info.scratchedCount)
        o.put("rewardedCount", info.rewardedCount)
        o.put("nextRewardType", info.nextRewardType)
        info.nextPicTaskId?.let { o.put("nextPicTaskId", it) }
        o.put("rewardTypes", JSONArray(info.rewardTypes))
        o.put("redeemed", JSONArray(info.redeemed.toList()))
        o.put("cardEventKeyMapping", JSONObject(info.cardEventKeyMapping.mapKeys { it.key.toString() }))
        o.put("picTaskIds", JSONObject(info.picTaskIds.mapKeys { it.key.toString() }))
        SetPrefsKt.putString(PREF_KEY, o.toString())
    }
}
