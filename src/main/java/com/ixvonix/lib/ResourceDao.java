/*
 * A Room DAO for the resource_state table.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.ResourceState;

import java.util.List;

/** Saved task states in resource_state. */
@Dao
public interface ResourceDao {
    /**
     * REPLACE makes an insert whose primary key already exists overwrite the old row; the returned
     * long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ResourceState state);

    @Query("SELECT * FROM resource_state")
    List<ResourceState> getAll();
}
