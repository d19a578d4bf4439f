package com.norsalix.art.model

/** Remote Config "task_list_config": the daily tasks of the task list dialog. */
class TaskListConfig(
    var tasks: List<ItemTaskInfo>? = null
)
