/*
 * Holds one story-chapter event's settings, read from JSON through the LoganSquare annotations,
 * together with the player's progress through its lock areas. The progress lives in
 * storyChapterEventSaveInfo. init loads it from preferences as Gson JSON, and nextStep,
 * recordShownGuideDialog and updateDate write it back under a key built from id. currentStep
 * selects the current entry of storyLockArea, which canUnlock and getNextStepNeeded read and
 * isCollectedAll compares against. init has to run before any saving call, or the stored progress
 * is overwritten by the fresh default save info.
 */
package com.norsalix.art.model

import androidx.lifecycle.MutableLiveData

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.Gson
import com.ixvonix.lib.dk
import com.ixvonix.lib.CollectionsKt
import com.ixvonix.lib.SetPrefsKt

import java.util.Calendar

@JsonObject
data class StoryChapterEventInfo(
    @JsonField(name = ["id"])
    var id: String? = null,
    @JsonField(name = ["type"])
    var type: Int? = EventType.STORY_CHAPTER.type,
    @JsonField(name = ["name"])
    var name: String? = null,
    @JsonField(name = ["desc"])
    var desc: String? = null,
    @JsonField(name = ["banner"])
    var banner: String? = null,
    @JsonField(name = ["start_at"])
    var startAt: Long? = null,
    @JsonField(name = ["end_at"])
    var endAt: Long? = null,
    @JsonField(name = ["story_bg"])
    var storyBg: String? = null,
    @JsonField(name = ["story_event_img"])
    var storyEventImg: String? = null,
    @JsonField(name = ["story_return_button_img"])
    var storyReturnButtonImg: String? = null,
    @JsonField(name = ["story_props_num_bg"])
    var storyPropsNumBg: String? = null,
    @JsonField(name = ["story_lock_area"])
    var storyLockArea: List<StoryChapterLockArea>? = null,
    @JsonField(name = ["story_unlock_button_state_img"])
    var storyUnlockButtonStateImg: String? = null,
    @JsonField(name = ["story_unlock_button_text_color"])
    var storyUnlockButtonTextColor: String? = null,
    @JsonField(name = ["story_more_button_state_img"])
    var storyMoreButtonStateImg: String? = null,
    @JsonField(name = ["story_more_button_text_color"])
    var storyMoreButtonTextColor: String? = null,
    @JsonField(name = ["story_button_grey_img"])
    var storyButtonGreyImg: String? = null,
    @JsonField(name = ["story_button_grey_color"])
    var storyButtonGreyColor: String? = null,
    @JsonField(name = ["story_finish_img"])
    var storyFinishImg: String? = null,
    @JsonField(name = ["story_share_img"])
    var storyShareImg: String? = null,
    @JsonField(name = ["story_guide_popups_bg"])
    var storyGuidePopupsBg: String? = null,
    @JsonField(name = ["story_guide_popups_read_img"])
    var storyGuidePopupsReadImg: String? = null,
    @JsonField(name = ["story_guide_popups_close_img"])
    var storyGuidePopupsCloseImg: String? = null
) {
    companion object {
        /**
         * Shared by every instance. getEvent looks events up by id and returns null for an id with
         * no entry.
         */
        val storyChapterInfoMap: MutableMap<String, StoryChapterEventInfo> =
            mutableMapOf()

        fun getEvent(id: String?): StoryChapterEventInfo? {
            return storyChapterInfoMap[id]
        }
    }

    // These three are declared in the body, so they are not part of the data class's equals,
    // hashCode, copy or componentN, and the JSON mapper neither reads nor writes them. While
    // isDebugging is true, isInInterval ignores the start and end times.
    var isDebugging = false

    var storyChapterEventSaveInfo: StoryChapterEventSaveInfo = StoryChapterEventSaveInfo()
    val purchaseLiveData = MutableLiveData<Boolean>()

    private fun getCurrentLockArea(): StoryChapterLockArea? {
        return storyLockArea?.let { CollectionsKt.getOrNull(storyChapterEventSaveInfo.currentStep, it) as StoryChapterLockArea? }
    }

    // A null id is interpolated as the text "null".
    private fun getSavedKey() = "prefStoryChapterEventInfo${id}"

    private fun save() {
        // Stores only the save info as JSON, replacing the earlier string under the same key.
        SetPrefsKt.putString(getSavedKey(), Gson().toJson(storyChapterEventSaveInfo))
    }

    fun canUnlock(): Boolean {
        val currentLockArea = getCurrentLockArea()
        // Needs both a current lock area and enough rewards. With unlockPropsNum 3, a reward count
        // of 3 or more allows unlocking and 2 does not. Without a current area the result is
        // false, even though getNextStepNeeded then reports 0.
        return currentLockArea != null && CommonStoryEventInfo.Companion_2.getCommonStoryEventInfo().getRewardCount() >= getNextStepNeeded()
    }

    fun getNextStepNeeded(): Int {
        val currentLockArea = getCurrentLockArea()
        // Returns 0 when there is no current lock area.
        return currentLockArea?.unlockPropsNum ?: 0
    }

    fun init() {
        try {
            // A missing entry falls back to "{}", so a first run parses an empty object. If
            // parsing throws, the catch keeps the current save info.
            val value = Gson().fromJson(SetPrefsKt.getString(getSavedKey(), "{}"), StoryChapterEventSaveInfo::class.java)
            storyChapterEventSaveInfo = value
        } catch (e: Exception) {
            // keep the current save info when the stored one can't be read
        }
    }

    fun isCollectedAll():Boolean{
        // True once currentStep reaches the number of lock areas, for example step 3 with three
        // areas. With no lock areas, any step of 0 or more counts as collected.
        return storyChapterEventSaveInfo.currentStep >= (storyLockArea?.size
            ?: 0)
    }

    fun isEnableCollecting(): Boolean {
        // Requires both dk.l and the time window.
        return dk.l && isInInterval()
    }

    // startAt is in seconds; while debugging only its presence is required
    fun isInInterval(): Boolean {
        // Dividing milliseconds by 1000 gives whole seconds. With startAt 1000 and endAt 2000 the
        // result is true at 1500 and at 2000, and false at 999 and at 2001, because both ends are
        // inclusive.
        val currentTimestamp = Calendar.getInstance().timeInMillis / 1000
        // A null endAt means the event has no end.
        return startAt != null && (isDebugging || (currentTimestamp >= startAt!! && (endAt == null || currentTimestamp <= endAt!!)))
    }

    fun nextStep() {
        // Moves to the next lock area and persists at once, so canUnlock and getNextStepNeeded
        // then read the following area.
        storyChapterEventSaveInfo.currentStep++
        save()
    }

    fun recordShownGuideDialog() {
        storyChapterEventSaveInfo.shownGuideDialog = true
        save()
    }

    override fun toString(): String {
        // Lists only the constructor properties, leaving out the save info, isDebugging and
        // purchaseLiveData.
        return "StoryChapterEventInfo(id=$id, type=$type, name=$name, desc=$desc, banner=$banner, startAt=$startAt, endAt=$endAt, storyBg=$storyBg, storyEventImg=$storyEventImg, storyReturnButtonImg=$storyReturnButtonImg, storyPropsNumBg=$storyPropsNumBg, storyLockArea=$storyLockArea, storyUnlockButtonStateImg=$storyUnlockButtonStateImg, storyUnlockButtonTextColor=$storyUnlockButtonTextColor, storyMoreButtonStateImg=$storyMoreButtonStateImg, storyMoreButtonTextColor=$storyMoreButtonTextColor, storyButtonGreyImg=$storyButtonGreyImg, storyButtonGreyColor=$storyButtonGreyColor, storyFinishImg=$storyFinishImg, storyShareImg=$storyShareImg, storyGuidePopupsBg=$storyGuidePopupsBg, storyGuidePopupsReadImg=$storyGuidePopupsReadImg, storyGuidePopupsCloseImg=$storyGuidePopupsCloseImg)"
    }

    // Changes the times in memory only. save() stores just storyChapterEventSaveInfo, so startAt
    // and endAt are not part of the stored record.
    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        save()
    }
}
