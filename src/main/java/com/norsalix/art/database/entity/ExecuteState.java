package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Painting progress of one task: its ExecuteStatus name, when it last changed, and the
 * comma-separated ids of the areas painted so far out of totalCount.
 */
@Entity(tableName = "execute_state")
public class ExecuteState {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "task_id")
    public String taskId;

    /** An ExecuteStatus name: "None", "Processing" or "Done". */
    @NonNull
    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "update_time")
    public long updateTime;

    @NonNull
    @ColumnInfo(name = "executed_ids")
    public String executedIds;

    @ColumnInfo(name = "total_count")
    public int totalCount;

    public ExecuteState(@NonNull String taskId, @NonNull String status, long updateTime, @NonNull String executedIds, int totalCount) {
        this.taskId = taskId;
        this.status = status;
        this.updateTime = updateTime;
        this.executedIds = executedIds;
        this.totalCount = totalCount;
    }
}
