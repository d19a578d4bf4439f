package com.norsalix.art.activity

import android.content.Intent
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.Resource
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.ModuleList

/**
 * A theme of a module the screen has not loaded yet (GoToThemeIntentType.Process): once
 * [moduleViewModel] has loaded module [moduleKey], [intent] opens theme [themeKey] there.
 * It opens at most once, however often the themes are emitted again.
 */
class ThemeIntentObserver(
    val themeKey: String,
    val intents: Map<GoToThemeIntentType, Intent>,
    val moduleType: Int,
    val activity: PaintingTaskListActivity,
    val moduleKey: String,
    val intent: Intent,
    val moduleViewModel: ModuleViewModel
) : (Resource<ModuleList>?) -> Unit {
    private var opened = false

    override fun invoke(resource: Resource<ModuleList>?) {
        if (opened || resource == null || !resource.isSuccess || resource.data == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        opened = true
        DebugLog.logDebug("ThemeIntent", "module $moduleKey (type $moduleType) loaded, open theme $themeKey")
        activity.startActivity(intent)
    }
}
