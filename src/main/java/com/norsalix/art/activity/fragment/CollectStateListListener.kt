/*
 * Applies a collect-state result to a plain list of briefs. Each brief's collect flag becomes 1 if
 * its id is among the collected ids and 0 otherwise. Outside gallery mode, the daily tag is also
 * copied from the tag map. Only briefs whose taskType is not 2 are then submitted to the adapter,
 * after which a DispatchRunnable is posted to the recycler view. The fragment's empty check runs
 * without retry on success and with retry on error.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.CollectStateResult
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.TaskCallbacks
import com.norsalix.art.model.PaintingTaskBrief

class CollectStateListListener(
        private val fragment: PaintingTaskListFragment,
        private val list: List<PaintingTaskBrief>
) : TaskCallbacks.Callback {
    override fun onSuccess(result: Any?) {
        val de = result as CollectStateResult
        val collectList = de.collectedIds
        val tagsMap = de.dailyTags
        for (it in list) {
            it.collect = if (collectList.contains(it.id)) 1 else 0
            if (!fragment.isGalleryMode && tagsMap != null)
                // Briefs missing from the tag map keep whatever daily tag they already had.
                tagsMap[it.id]?.let { tag -> it.dailyTag = tag }
        }

        fragment.mPaintingTaskAdapter.submitTasks(list.filter { it.taskType != 2 })
        fragment.recyclerView?.post(DispatchRunnable(fragment, 6))
        fragment.refreshIfEmpty(willRetry = false)
    }

    override fun onError(e: Throwable) {
        fragment.refreshIfEmpty(willRetry = true)
    }
}
