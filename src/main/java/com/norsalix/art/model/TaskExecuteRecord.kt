package com.norsalix.art.model

/**
 * That a daily task (taskId on targetPage) was done on lastSignDate (yyyy-MM-dd) and whether its
 * reward can still be received; the list is kept as JSON in "prefTaskExecuteRecord".
 */
class TaskExecuteRecord(
    var taskId: Int = 0,
    var targetPage: String = "",
    var canReceiveReward: Boolean = true,
    var lastSignDate: String = ""
)
