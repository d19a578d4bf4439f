package com.norsalix.art.model

/** The state of one daily task of the task list dialog; value is stored on the item. */
enum class TaskStatusEnum(val value: Int) {
    /** Not done yet: its button sends the player to the task's page. */
    TASK_STATUS_TODO(0),
    /** Done today; its reward was given. */
    TASK_STATUS_COMPLETED(1)
}
