/*
 * Room entity for push_gift_info with the same two fields as Gift but its own table; id is the
 * primary key, so each task id has at most one row.
 */
package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A picture given through a push notification, by task id. */
@Entity(tableName = "push_gift_info")
public class PushGift {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "updated_time")
    public long updatedTime;

    public PushGift(@NonNull String id, long updatedTime) {
        this.id = id;
        this.updatedTime = updatedTime;
    }
}
