package com.norsalix.art.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One picture as the content server lists it. Task types: 0 picture, 1 animated, 2 jigsaw,
 * 3 ad slot, 5 and 6 list entries the adapters draw themselves (6: transfer banner).
 * The fields after the constructor are local state the lists set.
 */
data class PaintingTaskBrief(
    var id: String = "",
    var thumb: String? = null,
    var title: String? = null,
    var preview: String? = null,
    var previewClean: String? = null,
    var previewSquare: String? = null,
    var previewFinish: String? = null,
    var finish: String? = null,
    var url: String? = null,
    var description: String? = null,
    @SerializedName("collect") var isCollect: Int = 0,
    var date: String? = null,
    @SerializedName("sub_script") var subScript: Int = 0,
    var showGray: Int = 0,
    var diamondPrice: Int = 0,
    var taskType: Int = 0,
    var previewAnimation: String? = null,
    var blind: Int = 0,
    var music: String? = null,
    var animUrl: String? = null,
    var subNew: Int = 0,
    var likes: Int = 0,
    var owner: Owner? = null,
    var designerName: String? = null,
    var gifPreview: String? = null,
    var transferImg: String? = null,
    var transferUrl: String? = null,
    var themeKey: String? = null,
    var block: Int = 0,
    var createdAt: Long = 0L,
    var videoAd: Int = 0,
    var themeName: String? = null,
    var dailyTag: Int = 0,
    var themeBrief: String? = null,
    var themePreview: String? = null,
    var moduleKey: String? = null,
    var referenceKey: String? = null,
    var referenceBadgeKey: String? = null,
    var dailyBadgeLightUrl: String? = null,
    var dailyBadgeDarkUrl: String? = null,
    var dailyBadgeTitle: String? = null,
    var badgeUrl: String? = null,
    var designer: Owner? = null,
    var socialUrl: String? = null,
    var gpUrl: String? = null,
    var bannerImg: String? = null,
    var downloadNum: String? = null,
    var rare: Int? = null,
    var wallpaper: Int? = null,
    var enable: Boolean? = null,
    var category: String? = null,
    var realFrom: String? = null,
    var collectTime: Long = 0L,
) : Serializable {
    var executeStatus: ExecuteStatus = ExecuteStatus.None
    var percentage: Int = 0
    var lastUpdateTime: Long = 0L
    var completeCount: Int = 0
    var ugcLiked: Boolean = false
    var ugcReported: Boolean = false
    var ugcOwn: Boolean = false
    var jigsawPiecesResId: Int = 0
    var jigsawIsRotate: Boolean = false
    var jigsawIsLandscape: Boolean = false
    var isLightBadge: Boolean = false
    var isUnlockDailyBadge: Boolean = false
    var isSelected: Boolean = false
    var flipped: Boolean = false
    var showBorder: Boolean = false
    /** A short text shown under the title. */
    var brief: String? = null

    /** True when the brief belongs to the named category or theme (e.g. "Halloween"). */
    fun isCertainTask(tag: String): Boolean =
        tag.equals(category, ignoreCase = true) || tag.equals(themeName, ignoreCase = true)

    val isUgc: Boolean get() = owner != null
    val isAnimTask: Boolean get() = taskType == 1 || !animUrl.isNullOrEmpty()
    val isJigsaw: Boolean get() = taskType == 2
    val isBlind: Boolean get() = blind == 1
    val isNew: Boolean get() = subNew == 1
    val isWallPaper: Boolean get() = wallpaper == 1
    val isEnable: Boolean get() = enable != false
    val showVideoLabel: Boolean get() = videoAd == 1
    val isRare: Boolean get() = rare == 1
    val isDailyBadgeTask: Boolean get() = !referenceBadgeKey.isNullOrEmpty()

    fun hasVideoPreview(): Boolean = !previewAnimation.isNullOrEmpty()

    /** The preview to show: the square crop when showRect, and the plain one otherwise; with considerDate a future daily picture shows its thumb. */
    /** The tip the splash shows for a daily picture: its description (null when it has none). */
    fun getTodayTipsText(): CharSequence? = description

    fun getPreview(showRect: Boolean, considerDate: Boolean): String {
        if (considerDate && date != null && !beforeOrToday()) return thumb ?: preview.orEmpty()
        return (if (showRect && !previewSquare.isNullOrEmpty()) previewSquare else preview).orEmpty()
    }

    private fun datePart(index: Int): String? {
        val parts = date?.split("-") ?: return null
        return if (parts.size == 3) parts[index] else null
    }

    val dateYear: String? get() = datePart(0)
    val dateMonth: String? get() = datePart(1)
    val dateDay: String? get() = datePart(2)

    /** The daily date (yyyy-MM-dd) as epoch seconds at local midnight, 0 without a date. */
    val dailyTime: Long
        get() {
            val d = date ?: return 0L
            return try {
                (SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(d)?.time ?: 0L) / 1000L
            } catch (e: Exception) {
                0L
            }
        }

    /** True when the daily date is today or earlier (or there is none). */
    fun beforeOrToday(): Boolean {
        if (date == null) return true
        val today = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 23); today.set(Calendar.MINUTE, 59); today.set(Calendar.SECOND, 59)
        return dailyTime * 1000L <= today.timeInMillis
    }

    val createdTimeFormattedString: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createdAt * 1000L))

    /** Content equality for list diffs. */
    fun isSame(other: PaintingTaskBrief): Boolean =
        this == other && executeStatus == other.executeStatus && percentage == other.percentage &&
            lastUpdateTime == other.lastUpdateTime && ugcLiked == other.ugcLiked
}

/** Marks where the brief was opened from (passed on as realFrom). */
fun PaintingTaskBrief.updateRealFrom(from: String) {
    realFrom = from
}
