/*
 * Waits for a paged list of painting task briefs to contain one task id, then acts on that task
 * once and stops observing. Each successful emission is searched for the id. If the id is absent,
 * the shared PaintingTaskStore listing is reloaded, unless the size equals listState.b, in which
 * case a sampled non-fatal is reported instead. A found task shows a PushPreviewDialog, or for one
 * listKey opens the task directly. Errors also detach the observer, while other statuses leave it
 * attached.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.Resource
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.mi3
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class PreviewBriefObserver(
    private val listState: mi3,
        private val listKey: String,
        private val taskId: String,
        private val sourceFactory: TaskListViewModel,
        private val activity: FragmentActivity,
        private val fragment: PaintingTaskListContainerFragment,
        private val pagedListLiveData: MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>
) : Observer<Resource<PagedList<PaintingTaskBrief>>> {

    override fun onChanged(value: Resource<PagedList<PaintingTaskBrief>>) {
        DebugLog.logDebug(
            PaintingTaskListContainerFragment.TAG,
            "onChange, status: " + value.status + ", message: " + value.message + ", data: " + (value.data?.size)
        )
        if (value.isSuccess()) {
            // filterNotNull drops placeholder entries that are not loaded yet, so the task only
            // counts once its page is present.
            val task = value.data?.filterNotNull()?.find { it.id == taskId }
            if (task == null) {
                // Avoid refresh list
                if (value.data != null && listState.b == value.data!!.size) {
                    val exception = RuntimeException(
                        "Push preview window, task is null: listKey=$listKey, taskId=$taskId, size=${value.data!!.size}"
                    )
                    val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                    val reportRatio = remoteConfig.getLong(
                        "non_fatal_report_ratio",
                        remoteConfig.defaults["non_fatal_report_ratio"] as Long
                    )
                    // The exception is reported when a draw from 0 to 99 is below the ratio; a
                    // ratio of 20 reports about one case in five.
                    if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                } else {
                    // Example: a first 40-item list without the task stores 40 and reloads. A
                    // second 40-item result then reports, while 60 items would store 60 and reload
                    // again. A null list keeps the old value.
                    listState.b = value.data?.size ?: listState.b
                    val listing = PaintingTaskStore.pagedTaskLists[sourceFactory.taskListKey]
                    if (listing != null) {
                        // The counter is bumped before the data source is invalidated, and nothing
                        // happens when the store holds no listing under this key.
                        listing.dataSourceFactory.reloadCounter.count++
                        listing.pagedList?.value?.dataSource?.invalidate()
                    }
                }
            } else {
                if (listKey != "ra3KHGX2fm") {
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialog = PushPreviewDialog()
                    dialog.isCancelable = false
                    val bundle = Bundle()
                    bundle.putString("extra_task_id", task.id)
                    bundle.putString("extra_task_preview", task.getPreview(false, true))
                    dialog.arguments = bundle
                    // The dialog gets the task's id and preview in its arguments, and
                    // TagClickAction is built from the fragment and the same task id.
                    dialog.clickAction = TagClickAction(fragment, taskId)
                    dialog.show(supportFragmentManager, "push_preview")
                } else if (fragment.isAdded) {
                    fragment.openRemoteTask(taskId)
                }
                // Removed after the first match, so later emissions never open a second preview;
                // for that one listKey, a detached fragment means the task is simply not opened.
                pagedListLiveData.removeObserver(this)
            }
        } else if (value.isError()) {
            pagedListLiveData.removeObserver(this)
        }
    }
}
