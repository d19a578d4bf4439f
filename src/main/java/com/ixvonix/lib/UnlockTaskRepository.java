package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/** Unlocked tasks (unlock_task_info) in the app database. */
public final class UnlockTaskRepository {
    private UnlockTaskRepository() {
    }

    /** The task's unlock record, null while the task is locked. */
    public static LiveData<UnlockTaskInfo> observeUnlockInfo(String taskId) {
        return AppDatabase.getInstance().unlockTaskInfoDao().observe(taskId);
    }

    /** Every unlocked task, newest first. */
    public static LiveData<List<UnlockTaskInfo>> observeAll() {
        return AppDatabase.getInstance().unlockTaskInfoDao().observeAll();
    }

    /** Records the unlock; call off the main thread. A task already unlocked keeps its record. */
    public static void unlock(String taskId, String type) {
        AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId, type, System.currentTimeMillis()));
    }
}
