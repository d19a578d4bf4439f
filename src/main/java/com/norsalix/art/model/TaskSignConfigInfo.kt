package com.norsalix.art.model

/** Remote Config "checkin_reward": the check-in days of the task list dialog. */
class TaskSignConfigInfo(
    var signInfoList: List<ItemSignInfo>? = null
)
