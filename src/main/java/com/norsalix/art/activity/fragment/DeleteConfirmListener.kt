/*
 * Handles the answer to the delete confirmation for the task shown in TaskDetailDialogFragment. On
 * confirm it asks PaintingTaskStore to delete the task and wraps DeleteResultListener in a
 * TaskDeleteCallback to receive the outcome, then logs a click event.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.TaskDeleteCallback

class DeleteConfirmListener(private val activity: FragmentActivity,
                            private val fragment: TaskDetailDialogFragment
) : DeleteConfirmDialogFragment.DeleteConfirmListener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        val task = fragment.paintingTask
        if (task != null) {
            // With no stored brief, ugcOwn counts as false, so the third argument to deleteTask is
            // true.
            val ugcOwn = PaintingTaskStore.findTaskBrief(task.id)?.ugcOwn ?: false
            val model = fragment
            val taskId = task.id
            val resultListener = DeleteResultListener(activity, fragment)
            PaintingTaskStore.deleteTask(taskId, true, !ugcOwn,
                    TaskDeleteCallback(model, resultListener))
        }

        // The event is logged whether or not a task was present.
        val eventName = "MyWorks${fragment.getPageName()}_onClick"
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "delete"), eventName)
    }
}
