package com.ixvonix.lib

import android.content.Context

/** The special (wide, three-column) task list: pictures with their titles. */
class SpecialTaskListAdapter(context: Context, host: Any?) : PaintingTaskListAdapter(
    context, true, true, true, true, AppConfig.enableCollect, 0, false, 2, host,
    AppConfig.enableModule, false, false
)
