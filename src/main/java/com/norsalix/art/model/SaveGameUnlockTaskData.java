/*
 * Gathers every row the unlock task DAO returns and wraps them for the cloud save under
 * type_unlock_task. getLocalData returns null instead of an object with an empty list.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/** The pictures the user has unlocked (unlock_task_info), newest first. Read off the main thread. */
public final class SaveGameUnlockTaskData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final List<UnlockTaskInfo> unlockTasks;

    /**
     * Package-private, so outside the package instances come only from getLocalData, which passes
     * a non-empty list.
     */
    SaveGameUnlockTaskData(List<UnlockTaskInfo> unlockTasks) {
        super("type_unlock_task");
        this.unlockTasks = unlockTasks;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while nothing is unlocked. */
        public SaveGameUnlockTaskData getLocalData(Context context) {
            List<UnlockTaskInfo> unlockTasks = AppDatabase.getInstance().unlockTaskInfoDao().getAll();
            // Treats a null result the same as an empty one, so the data never holds a null or
            // empty list.
            return unlockTasks == null || unlockTasks.isEmpty() ? null : new SaveGameUnlockTaskData(unlockTasks);
        }
    }
}
