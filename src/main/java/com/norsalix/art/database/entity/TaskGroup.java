/*
 * Room entity pairing a group id with the list of task ids in that group.
 */
package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/** A group card and the ids of the tasks it holds. */
@Entity(tableName = "task_group")
public class TaskGroup {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    /**
     * Room cannot store a List directly, so this column depends on a type converter registered on
     * the database.
     */
    @NonNull
    @ColumnInfo(name = "task_ids")
    public List<String> taskIds;

    public TaskGroup(@NonNull String id, @NonNull List<String> taskIds) {
        this.id = id;
        this.taskIds = taskIds;
    }

    @NonNull
    public List<String> getTaskIds() {
        // Guards against a null list; the empty list returned is not stored back, so adding to it
        // changes nothing.
        return taskIds == null ? new ArrayList<>() : taskIds;
    }
}
