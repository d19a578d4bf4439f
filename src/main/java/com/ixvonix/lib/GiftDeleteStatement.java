/*
 * A shared Room statement whose SQL empties gift_info by deleting every row; Room compiles it once
 * and reuses it across calls.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

 final public class GiftDeleteStatement extends SharedSQLiteStatement{
    public GiftDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM gift_info";
    }
}
