package com.norsalix.art.model

import java.io.Serializable

/**
 * One daily task of the task list dialog, as Remote Config "task_list_config" lists it: the page
 * it sends the player to (a TargetPageEnum value), the hints it gives and its state (a
 * TaskStatusEnum value).
 */
class ItemTaskInfo(
    var taskId: Int = 0,
    var title: String = "",
    var targetPage: String = "",
    var hintCount: Int = 0,
    var status: Int = 0
) : Serializable
