/*
 * Room data access for the gift_info table. getAllGifts reads every row, newest updated_time
 * first, into Gift objects. insert writes one Gift through GiftInsertionAdapter and returns its
 * row id. Each method runs in its own transaction, marks it successful only after its work
 * succeeds and ends it in a finally block; neither may be called from inside a suspending
 * transaction.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.Gift;

import java.util.ArrayList;

public final class GiftDaoImpl implements GiftDao  {
    public final RoomDatabase database;
    public final GiftInsertionAdapter insertAdapter;
    /**
     * Built in the constructor next to the insert adapter, on the same database.
     */
    public final GiftDeleteStatement deleteStatement;

    public GiftDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new GiftInsertionAdapter(database);
        deleteStatement = new GiftDeleteStatement(database);
    }


    public final ArrayList getAllGifts() {
        // The query has no placeholders, hence an argument count of 0; the pooled query object is
        // released in the finally below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT *\n        FROM gift_info\n        ORDER BY updated_time DESC\n        ", 0);

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        ArrayList list;
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                // Columns are found by name and throw if absent, so the mapping does not depend on
                // column order in SELECT *.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                // Sized to the row count so the list does not grow while filling; an empty table
                // gives an empty list, not null.
                list = new ArrayList(cursor.getCount());
                while(cursor.moveToNext()) {
                    String id;
                    // A NULL id becomes a null Gift id; updated_time is read without a null check.
                    if (cursor.isNull(idIndex)) {
                        id = null;
                    } else {
                        id = cursor.getString(idIndex);
                    }

                    long updatedTime = cursor.getLong(updatedTimeIndex);
                    list.add(new Gift(id, updatedTime));
                }

                // Marked successful only after every row is read; an exception before this leaves
                // it unmarked, so endTransaction rolls the transaction back.
                this.database.setTransactionSuccessful();
            } finally {
                // Runs even when reading fails, so the cursor is closed and the query goes back to
                // Room's pool.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return list;
    }

    /** Inserts or replaces the gift and returns its row id. */
    public final long insert(Gift gift) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(gift);
            // Reached only if the insert did not throw; otherwise the exception propagates and
            // endTransaction rolls back.
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }
}
