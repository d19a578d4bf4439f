package com.norsalix.art.activity.fragment

import android.app.Activity
import com.ixvonix.lib.PaintingListAdapter
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The picture-grid listener of a local task list (LocalTaskListFragment.taskClickListener), as its
 * unlock and ad callbacks see it: the list it belongs to and its unlock steps, under the names
 * those callbacks use.
 */
abstract class TaskClickListener(@JvmField val `this$0`: LocalTaskListFragment) : PaintingListAdapter.ItemClickListener {
    /** The ad placement (and analytics key) of unlocking task. */
    abstract fun getAdUnlockPlacement(task: PaintingTaskBrief): String

    abstract fun canShowUnlockAd(): Boolean

    /** Records that the enter ad of taskId was shown (force: even when enter ads are off). */
    abstract fun saveEnterAdShown(taskId: String, force: Boolean)

    abstract fun showUnlockAd(activity: Activity, item: PaintingTaskBrief)

    fun getTaskKey(task: PaintingTaskBrief): String = getAdUnlockPlacement(task)

    fun getAdUnlockSource(task: PaintingTaskBrief): String = getAdUnlockPlacement(task)

    fun getAnalyticsKey(task: PaintingTaskBrief): String = getAdUnlockPlacement(task)

    fun canUnlock(): Boolean = canShowUnlockAd()

    fun updateTask(taskId: String, force: Boolean) = saveEnterAdShown(taskId, force)

    fun updateTaskState(taskId: String, force: Boolean) = saveEnterAdShown(taskId, force)

    fun unlockTask(taskId: String, force: Boolean) = saveEnterAdShown(taskId, force)

    fun unlockWithRewardAd(activity: Activity, task: PaintingTaskBrief) = showUnlockAd(activity, task)
}
