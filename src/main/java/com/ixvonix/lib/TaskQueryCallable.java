/*
 * When called, runs a stored Room query on the DAO's database and maps the first result row to a
 * TaskListInfo, or returns null when there are no rows. The cursor is closed before call returns,
 * but the query is released only when the object is finalized.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class TaskQueryCallable implements Callable {
    public final TaskListInfoDao dao;
    public final RoomSQLiteQuery query;

    public TaskQueryCallable(TaskListInfoDao dao, RoomSQLiteQuery rs) {
        this.dao = dao;
        this.query = rs;
    }

    @Override
    public final Object call() throws Exception {
        dao.database.c();
        try {
            TaskListInfo info = null;
            String str = null;
            Cursor view = DBUtil.query(this.dao.database, this.query, false);
            try {
                int idIndex = CursorUtil.b(view, "id");
                int keyIndex = CursorUtil.b(view, "task_list_key");
                int dailyTagIndex = CursorUtil.b(view, "daily_tag");
                int moduleIndex = CursorUtil.b(view, "is_module");
                int ugcIndex = CursorUtil.b(view, "is_ugc");
                // Only the first row is read; further rows are ignored and an empty result leaves
                // info null.
                if (view.moveToFirst()) {
                    // str is still null at this point, so a NULL id also yields null.
                    String string = view.isNull(idIndex) ? str : view.getString(idIndex);
                    // A NULL task_list_key leaves str null.
                    if (!view.isNull(keyIndex)) {
                        str = view.getString(keyIndex);
                    }
                    int dailyTag = view.getInt(dailyTagIndex);
                    int isModule = view.getInt(moduleIndex);
                    int isUgc = view.getInt(ugcIndex);
                    // The constructor takes the three int flags first, then id and key, which is
                    // not the column order.
                    info = new TaskListInfo(dailyTag, isModule, isUgc, string, str);
                }
                this.dao.database.r();
                return info;
            } finally {
                // Closed in finally so a failed read still frees the cursor.
                view.close();
            }
        } finally {
            this.dao.database.f();
        }
    }

    @Override
    public final void finalize() {
        // The query stays acquired across calls, so call can run more than once; it goes back to
        // Room's pool only when the garbage collector finalizes this object.
        this.query.release();
    }
}
