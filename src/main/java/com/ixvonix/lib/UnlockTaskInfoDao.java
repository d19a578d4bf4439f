package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/** Unlocked tasks in unlock_task_info. */
@Dao
public interface UnlockTaskInfoDao {
    /** The task's unlock row, or null while it is locked; updates when the table changes. */
    @Query("SELECT * FROM unlock_task_info WHERE task_id = :taskId LIMIT 1")
    LiveData<UnlockTaskInfo> observe(String taskId);

    @Query("SELECT * FROM unlock_task_info ORDER BY unlock_time DESC")
    LiveData<List<UnlockTaskInfo>> observeAll();

    @Query("SELECT * FROM unlock_task_info ORDER BY unlock_time DESC")
    List<UnlockTaskInfo> getAll();

    /** A task unlocked twice keeps its first record. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(UnlockTaskInfo info);
}
