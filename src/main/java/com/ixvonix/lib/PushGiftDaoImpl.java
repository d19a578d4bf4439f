/*
 * Reads and writes rows of the push_gift_info table through Room. The insertion adapter writes a
 * gift's id and updated_time, replacing any row it conflicts with. getGifts reads every row back
 * into PushGift objects in descending updated_time order.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.PushGift;

import java.util.ArrayList;
import java.util.List;

/** Push gifts in push_gift_info. Callers insert through insertionAdapter inside a transaction. */
public final class PushGiftDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PushGift> insertionAdapter;

    public PushGiftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PushGift>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `push_gift_info` (`id`,`updated_time`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushGift gift) {
                // A null id is bound as SQL NULL, because bindString is not given null.
                if (gift.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, gift.id);
                }
                stmt.bindLong(2, gift.updatedTime);
            }
        };
    }

    /** Every push gift, newest updated_time first. */
    public List<PushGift> getGifts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM push_gift_info ORDER BY updated_time DESC", 0);
        // Room rejects this blocking read inside a suspending coroutine transaction.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Both column indexes are looked up once, before the loop, and a missing column
            // throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
            List<PushGift> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                list.add(new PushGift(id, cursor.getLong(updatedTimeIndex)));
            }
            return list;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
