package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Saved progress of a module event: the indexes of its finished groups, joined by ", ". */
@Entity(tableName = "module_event")
public class ModuleEventRecord {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @NonNull
    @ColumnInfo(name = "finished_groups")
    public String finishedGroups;

    public ModuleEventRecord(@NonNull String id, @NonNull String finishedGroups) {
        this.id = id;
        this.finishedGroups = finishedGroups;
    }
}
