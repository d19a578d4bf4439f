/*
 * Emits a TaskSnapshot holding the ids collected for task type 1. Unless isOpenStage is set, the
 * snapshot also holds a map from each task_info row's id to its task list key, read inside one
 * transaction. When isOpenStage is true, the map passed on is null, so consumers must handle a
 * missing map.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.TaskInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class TaskListLoader implements EmitterSource {
    public final int taskType;
    public final boolean isOpenStage;

    @Override
    public final void subscribe(ObservableCallable.Emitter emitter) {
        int taskType = this.taskType;
        boolean isOpenStage = this.isOpenStage;
        TaskRepository repository = TaskRepository.INSTANCE;
        // Ids come from TaskRepository for the fixed type and are passed through CollectionsKt.v0
        // to give a Set.
        Set collection = CollectionsKt.v0(TaskRepository.collectTaskIds(taskType));
        LinkedHashMap map = null;
        if (!isOpenStage) {
            TaskInfoDaoImpl dao = com.norsalix.art.database.AppDatabase.getInstance().taskInfoDao();
            // The query has no bind arguments, hence the argument count of 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM task_info\n        ", 0);
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            ArrayList list;
            try {
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int taskListKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_list_key");
                    int dailyTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "daily_tag");
                    int isModuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_module");
                    int isUgcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ugc");
                    // The list is sized to the row count, and rows are added in cursor order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Both text columns may be null, so each is checked with isNull before
                        // reading.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String taskListKey = cursor.isNull(taskListKeyIndex) ? null : cursor.getString(taskListKeyIndex);
                        int dailyTag = cursor.getInt(dailyTagIndex);
                        int isModule = cursor.getInt(isModuleIndex);
                        int isUgc = cursor.getInt(isUgcIndex);
                        list.add(new TaskInfo(dailyTag, isModule, isUgc, id, taskListKey));
                    }
                    // The inner finally closes the cursor and releases the query before the outer
                    // finally calls endTransaction(), whether or not reading throws.
                    dao.database.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                dao.database.endTransaction();
            }
            // A LinkedHashMap keeps row order; a repeated id keeps the key from its last row, and
            // a null id is accepted as a key.
            map = new LinkedHashMap<>();
            for (TaskInfo taskInfo : (ArrayList<TaskInfo>) list) {
                map.put(taskInfo.id, taskInfo.taskListKey);
            }
        }
        emitter.onSuccess(new TaskSnapshot(collection, map));
    }

    /**
     * taskType is always 1; only the stage flag varies between loaders.
     */
    public TaskListLoader(boolean z) {
        this.taskType = 1;
        this.isOpenStage = z;
    }
}
