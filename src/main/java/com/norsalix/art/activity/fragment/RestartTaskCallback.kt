/*
 * Receives the result of a PaintingTaskStore delete made to restart a task. On success it opens
 * PaintingTaskActivity for the same task id, passing the theme and module extras read from the
 * fragment's arguments, and then dismisses the fragment. On failure it shows a toast and logs an
 * error event.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

class RestartTaskCallback(private val task: PaintingTask,
                          private val activity: FragmentActivity, factory: FragmentManager,
                          private val fragment: TaskDetailDialogFragment)
    : PaintingTaskStore.DeleteCallback {

    override fun onResult(success: Boolean) {
        if (success) {
            // Jigsaw tasks end in an exception on both branches, whether or not a brief still
            // exists.
            if (task.isJigsaw) {
                if (PaintingTaskStore.findTaskBrief(task.id) != null) {
                    throw RuntimeException("Should not be here")
                }
                throw RuntimeException("Should not be here")
            }
            // Missing arguments become empty strings, so the intent receives a value for every
            // extra.
            val themeKey = fragment.arguments?.getString("extra_theme_key") ?: ""
            val themeName = fragment.arguments?.getString("extra_theme_name") ?: ""
            val themeBrief = fragment.arguments?.getString("extra_theme_brief") ?: ""
            val themePreview = fragment.arguments?.getString("extra_theme_preivew") ?: ""
            val moduleKey = fragment.arguments?.getString("extra_module_key") ?: ""
            val brief = PaintingTaskStore.findTaskBrief(task.id)
            // Test mode also ends in an exception before any intent is built.
            if (DeviceFeatures.isTestMode()) {
                throw RuntimeException("Should not be here")
            }
            // If the store no longer holds a brief, a new one is built from the task id alone.
            val intent = PaintingTaskActivity.createIntent(activity, brief ?: PaintingTaskBrief(task.id),
                    "my_works_restart", themeKey, themeName, themeBrief, themePreview, moduleKey)
            if (fragment.dailyDate.isNotEmpty()) {
                intent.putExtra("daily_date", fragment.dailyDate)
            }
            activity.startActivity(intent)
            // Allowing state loss lets the dismiss go through even if the activity state was
            // already saved when the result arrives.
            fragment.dismissAllowingStateLoss()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_restart_task_fail, Toast.LENGTH_SHORT).show()
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Restart task failed"), "ErrorMessage_onCreate")
        }
    }
}
