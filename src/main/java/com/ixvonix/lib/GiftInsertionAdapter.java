/*
 * Room insertion adapter for Gift. createQuery gives SQL that inserts a gift_info row or replaces
 * a conflicting one. bind fills its two placeholders from the Gift passed in.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.Gift;

final public class GiftInsertionAdapter extends EntityInsertionAdapter {
    public GiftInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `gift_info` (`id`,`updated_time`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object gift) {
        // Placeholders count from 1: index 1 takes id and index 2 takes updatedTime. Any object
        // other than a Gift throws ClassCastException here.
        Gift entity = (Gift)gift;
        // A null id is bound as SQL NULL instead of going to bindString.
        if (entity.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.id);
        }

        stmt.bindLong(2, entity.updatedTime);
    }
}
