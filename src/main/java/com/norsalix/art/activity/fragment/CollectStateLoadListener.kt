/*
 * Paged counterpart of the list listener: it marks the collect flag and daily tag the same way,
 * then submits the paged list itself after setting each brief's source from
 * resolveFromSource(null). On a staggered grid it clears pendingTaskId once the last loaded brief
 * carries that id. It finishes with the empty check and, when deep links are enabled, a one-time
 * scroll to a requested task.
 */
package com.norsalix.art.activity.fragment

import androidx.paging.PagedList
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BadgePaintingListAdapter
import com.ixvonix.lib.CollectStateResult
import com.ixvonix.lib.TaskCallbacks
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.updateRealFrom

class CollectStateLoadListener(
        private val list: PagedList<PaintingTaskBrief>,
        private val fragment: PaintingTaskListFragment
) : TaskCallbacks.Callback {
    override fun onSuccess(result: Any?) {
        val de = result as CollectStateResult
        val collectList = de.collectedIds
        val tagsMap = de.dailyTags
        for (it in list) {
            it.collect = if (collectList.contains(it.id)) 1 else 0
            if (!fragment.isGalleryMode && tagsMap != null)
                tagsMap[it.id]?.let { tag -> it.dailyTag = tag }
        }

        // `onEach` returns the same paged list, so the adapter receives the briefs already updated
        // with their source.
        fragment.mPaintingTaskAdapter.submitList(list.onEach {
            it.updateRealFrom(fragment.resolveFromSource(null))
        })
        if (fragment.mPaintingTaskAdapter.isStaggeredGrid) {
            val last = list.lastOrNull()
            if (last?.id == fragment.pendingTaskId) {
                fragment.pendingTaskId = null
            }
        }
        fragment.mPaintingTaskAdapter is BadgePaintingListAdapter
        fragment.refreshIfEmpty(willRetry = false)
        if (AppConfig.enableDeepLink) {
            // The snapshot holds null for positions not yet loaded, which is why the lookup
            // accepts null briefs.
            scrollToImportantTask(list.snapshot())
        }
    }

    override fun onError(e: Throwable) {
        fragment.refreshIfEmpty(willRetry = true)
    }

    // Scrolls to the task named by the deep link argument once, then drops the argument.
    private fun scrollToImportantTask(tasks: List<PaintingTaskBrief?>) {
        val arguments = fragment.arguments ?: return
        // The "" default means there is no target, and nothing scrolls.
        val cardKey: String = arguments.getString("key_move_to_task_key", "")
        if (cardKey.isNotEmpty()) {
            // The index within the snapshot is used directly as the recycler view position.
            val index = tasks.indexOfFirst { it?.id == cardKey }
            if (index != -1) {
                fragment.recyclerView?.scrollToPosition(index)
            }
            // The key is dropped even when the id is not among the loaded briefs, so a task that
            // loads later is not scrolled to.
            arguments.remove("key_move_to_task_key")
        }
    }
}
