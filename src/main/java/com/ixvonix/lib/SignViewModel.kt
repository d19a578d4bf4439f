package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskExecuteRecord
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * The task list dialog's data: the check-in days (signInfoLiveData, set by the dialog; shown
 * through taskLiveData), the daily tasks (signLiveData, loaded by refresh) and a close request
 * (dismissLiveData false).
 */
class SignViewModel : ViewModel() {

    /** How many days are checked in so far and the date (yyyy-MM-dd) of the last one ("" never). */
    class SignState(@JvmField val signedCount: Int, @JvmField val lastSignDate: String)

    /** Background of a day's cell by day index: the big reward days 7 and 15. */
    val bgResIds: Map<Int, Int> = mapOf(7 to R.drawable.img_reward_7days, 15 to R.drawable.img_reward_15days)

    val signInfoLiveData: LiveData<List<ItemSignInfo>?> = MutableLiveData()

    /** The check-in days to show; empty while none are configured. */
    val taskLiveData: LiveData<List<ItemSignInfo>> =
        Transformations.map(signInfoLiveData) { it ?: emptyList() }

    val signLiveData: LiveData<List<ItemTaskInfo>> = MutableLiveData()

    val dismissLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun signState(): SignState = loadSignState()

    /**
     * Loads the daily tasks of Remote Config "task_list_config" (recommend tasks only where
     * recommendations are supported); a task with today's record whose reward was taken shows as
     * completed.
     */
    fun refresh() {
        val today = DebugLog.getToday()
        val records: List<TaskExecuteRecord> = try {
            Gson().fromJson<List<TaskExecuteRecord>>(
                SetPrefsKt.getString(EXECUTE_RECORD_KEY, "[]"),
                object : TypeToken<List<TaskExecuteRecord>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val tasks = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks.orEmpty()
            .filter { it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value || PaintingApplication.isRecommendSupported() }
        for (task in tasks) {
            val done = records.any {
                it.taskId == task.taskId && it.targetPage == task.targetPage && it.lastSignDate == today && !it.canReceiveReward
            }
            task.status = if (done) TaskStatusEnum.TASK_STATUS_COMPLETED.value else TaskStatusEnum.TASK_STATUS_TODO.value
        }
        (signLiveData as MutableLiveData<List<ItemTaskInfo>>).value = tasks
    }

    companion object {
        private const val SIGNED_COUNT_KEY = "prefTaskSignedCount"
        private const val LAST_SIGN_DATE_KEY = "prefTaskLastSignDate"
        const val EXECUTE_RECORD_KEY = "prefTaskExecuteRecord"

        @JvmStatic
        fun loadSignState(): SignState =
            SignState(SetPrefsKt.getInt(0, SIGNED_COUNT_KEY), SetPrefsKt.getString(LAST_SIGN_DATE_KEY, "") ?: "")

        /** Records today's check-in: one more day signed, dated today. */
        @JvmStatic
        fun recordSign() {
            SetPrefsKt.putInt(loadSignState().signedCount + 1, SIGNED_COUNT_KEY)
            SetPrefsKt.putString(LAST_SIGN_DATE_KEY, DebugLog.getToday())
        }
    }
}
