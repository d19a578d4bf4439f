/*
 * Room DAO with three calls over module_event rows: fetch one record by id, insert one, or update
 * one matched by its primary key.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norsalix.art.database.entity.ModuleEventRecord;

/**
 * Saved module event progress in module_event.
 */
@Dao
public interface EventDao {
    @Query("SELECT * FROM module_event WHERE id = :id LIMIT 1")
    ModuleEventRecord getById(String id);

    /**
     * Returns the new row id, and a record whose key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ModuleEventRecord record);

    @Update
    int update(ModuleEventRecord record);
}
