package com.ixvonix.lib;

import androidx.room.RoomDatabase;

/** Access to task_info; its callers run their queries on database directly. */
public final class TaskInfoDaoImpl {
    public final RoomDatabase database;

    public TaskInfoDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
