package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * "Next" on the finish greeting: opens the usual finish screen for the task (with the greeting's
 * theme, module and journey extras passed on unchanged) and closes the greeting.
 */
class GreetNextClickListener(
    private val journeyStage: Int,
    private val activity: Activity,
    private val taskId: String,
    private val from: String,
    private val fromWallpaper: Int,
    private val themeKey: String,
    private val themeName: String,
    private val themeBrief: String,
    private val themePreview: String,
    private val moduleKey: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent().setClassName(activity, "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity")
            .putExtra(PaintingTaskActivity.EXTRA_ID, taskId)
            .putExtra(PaintingTaskActivity.EXTRA_FROM, from)
            .putExtra("extra_type", fromWallpaper)
            .putExtra("extra_theme_key", themeKey)
            .putExtra("extra_theme_name", themeName)
            .putExtra("extra_theme_brief", themeBrief)
            .putExtra("extra_theme_preivew", themePreview)
            .putExtra("extra_module_key", moduleKey)
            .putExtra("extra_journey_stage", journeyStage)
        activity.startActivity(intent)
        activity.finish()
    }
}
