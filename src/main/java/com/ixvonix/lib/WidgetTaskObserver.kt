package com.ixvonix.lib

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.widget.WidgetDataInfo

/**
 * Watches the widget's list on a widget launch: once it has loaded, the picture the widget shows
 * becomes the launch's task_id (handed to the main screen) and the widget view model's task.
 */
class WidgetTaskObserver(val activity: ComponentActivity, val info: WidgetDataInfo) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val resource = value as? Resource<*> ?: return
        if (resource.status != ResourceStatus2.SUCCESS) return
        val list = resource.data as? List<*> ?: return
        val brief = list.filterIsInstance<PaintingTaskBrief>().firstOrNull { it.id == info.taskId } ?: return
        activity.intent.putExtra("task_id", brief.id)
        ViewModelProvider(activity).get(WidgetViewModel::class.java).widgetTask.value = brief
    }
}
