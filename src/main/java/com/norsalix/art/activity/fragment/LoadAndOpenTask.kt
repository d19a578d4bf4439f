package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.activity.PaintingTaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds the brief of task [taskId] (from the server's lists when not known yet; call off the main
 * thread) and opens it on the painting screen, if [fragment] is still shown.
 */
suspend fun loadAndOpenTask(taskId: String, activity: FragmentActivity, fragment: PaintingTaskListContainerFragment) {
    val brief = PaintingTaskStore.queryTaskBrief(taskId)
    withContext(Dispatchers.Main) {
        if (!fragment.isAdded) return@withContext
        if (brief == null) {
            ToastHelper.makeText(activity, "This picture is not available", ToastHelper.DEFAULT_DURATION).show()
        } else {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "deep_link"))
        }
    }
}
