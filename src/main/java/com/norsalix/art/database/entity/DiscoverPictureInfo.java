package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The discover picture list of one user on one date, stored as JSON. */
@Entity(tableName = "discover_picture_info")
public class DiscoverPictureInfo {
    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "version")
    public int version;

    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId;

    @NonNull
    @ColumnInfo(name = "json")
    public String json;

    @NonNull
    @ColumnInfo(name = "date")
    public String date;

    /** 0 lets the database pick the id on insert. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    public DiscoverPictureInfo(int type, int version, @NonNull String userId, @NonNull String json, @NonNull String date, int id) {
        this.type = type;
        this.version = version;
        this.userId = userId;
        this.json = json;
        this.date = date;
        this.id = id;
    }
}
