package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A task the user has unlocked (with diamonds, an ad, ...), so it opens without paying again. */
@Entity(tableName = "unlock_task_info")
public class UnlockTaskInfo {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "task_id")
    public String taskId;

    /** How it was unlocked, e.g. "diamond" or "ad". */
    @ColumnInfo(name = "unlock_type")
    public String unlockType;

    @ColumnInfo(name = "unlock_time")
    public long unlockTime;

    public UnlockTaskInfo(@NonNull String taskId, String unlockType, long unlockTime) {
        this.taskId = taskId;
        this.unlockType = unlockType;
        this.unlockTime = unlockTime;
    }
}
