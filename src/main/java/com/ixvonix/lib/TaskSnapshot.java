package com.ixvonix.lib;

import java.util.Map;
import java.util.Set;

/**
 * What TaskListLoader read: the collected task ids and, per task id, the key of the task list it
 * belongs to (null when the loader skipped task_info).
 */
public final class TaskSnapshot {
    public final Set<String> collectedIds;
    public final Map<String, String> taskListKeys;

    public TaskSnapshot(Set<String> collectedIds, Map<String, String> taskListKeys) {
        this.collectedIds = collectedIds;
        this.taskListKeys = taskListKeys;
    }

    public Set<String> getCollectedIds() {
        return collectedIds;
    }

    public Map<String, String> getTaskListKeys() {
        return taskListKeys;
    }
}
