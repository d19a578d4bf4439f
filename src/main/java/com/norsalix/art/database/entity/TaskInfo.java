/*
 * Room entity keyed by task id that records which task list key a task was filed under, plus three
 * int flags.
 */
package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Which task list a task belongs to, and its kind flags. */
@Entity(tableName = "task_info")
public class TaskInfo {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "task_list_key")
    public String taskListKey;

    @ColumnInfo(name = "daily_tag")
    public int dailyTag;

    @ColumnInfo(name = "is_module")
    public int isModule;

    @ColumnInfo(name = "is_ugc")
    public int isUgc;

    /**
     * The parameter order (flags, then id, then key) differs from the field order. Room matches
     * parameters by name, but Java callers passing values by position must follow this order.
     */
    public TaskInfo(int dailyTag, int isModule, int isUgc, @NonNull String id, String taskListKey) {
        this.dailyTag = dailyTag;
        this.isModule = isModule;
        this.isUgc = isUgc;
        this.id = id;
        this.taskListKey = taskListKey;
    }
}
