package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.norsalix.art.database.entity.ResourceState;

/** Saved task states in resource_state. */
@Dao
public interface ResourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ResourceState state);
}
