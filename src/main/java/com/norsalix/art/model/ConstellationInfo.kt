package com.norsalix.art.model

import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.SetPrefsKt

/**
 * Progress of the constellations event, kept in the misc prefs: the star balance, the
 * constellations redeemed with stars (each unlocks its task) and whether the finish dialog was shown.
 */
class ConstellationInfo private constructor() {

    val starCount: Int
        get() = SetPrefsKt.getInt(0, KEY_STARS)

    fun hasEnoughStar(count: Int): Boolean = starCount >= count

    fun addStar(count: Int) {
        SetPrefsKt.putInt(starCount + count, KEY_STARS)
    }

    /** Takes the stars off the balance; never below zero. */
    fun consumeStar(count: Int) {
        SetPrefsKt.putInt(maxOf(0, starCount - count), KEY_STARS)
    }

    fun isRedeemed(type: ConstellationType): Boolean =
        SetPrefsKt.getStringSet(KEY_REDEEMED).contains(type.name)

    fun redeem(type: ConstellationType) {
        val set = SetPrefsKt.getStringSet(KEY_REDEEMED)
        set.add(type.name)
        SetPrefsKt.putStringSet(KEY_REDEEMED, set)
    }

    fun isAllRedeemed(): Boolean = ConstellationType.values().all { isRedeemed(it) }

    /** The set is finished once every constellation has been collected. */
    fun isAllFinished(): Boolean = isAllRedeemed()

    /** True inside the saved event window; a window never saved is open. */
    fun isInInterval(): Boolean {
        val start = SetPrefsKt.getLong(KEY_START_AT)
        val end = SetPrefsKt.getLong(KEY_END_AT)
        val now = System.currentTimeMillis()
        return (start == 0L || now >= start) && (end == 0L || now <= end)
    }

    fun setInterval(startAt: Long, endAt: Long) {
        SetPrefsKt.putLong(KEY_START_AT, startAt)
        SetPrefsKt.putLong(KEY_END_AT, endAt)
    }

    fun hasShownFinishDialog(): Boolean = SetPrefsKt.getBoolean(KEY_FINISH_SHOWN, false)

    fun recordShownFinishDialog() {
        SetPrefsKt.putBoolean(KEY_FINISH_SHOWN, true)
    }

    companion object {
        private const val KEY_STARS = "constellation_star_count"
        private const val KEY_REDEEMED = "constellation_redeemed"
        private const val KEY_START_AT = "constellation_start_at"
        private const val KEY_END_AT = "constellation_end_at"
        private const val KEY_FINISH_SHOWN = "constellation_finish_dialog_shown"

        val constellationInfo: ConstellationInfo by lazy { ConstellationInfo() }
    }
}
