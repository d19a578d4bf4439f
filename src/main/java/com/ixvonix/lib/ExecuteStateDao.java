/*
 * Room queries over execute_state, the stored painting progress, each ordered by update_time,
 * newest first.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;

/** Painting progress in execute_state. */
@Dao
public interface ExecuteStateDao {
    @Query("SELECT * FROM execute_state ORDER BY update_time DESC")
    List<ExecuteState> getAll();

    /** The same rows; updates when the table changes. */
    @Query("SELECT * FROM execute_state ORDER BY update_time DESC")
    LiveData<List<ExecuteState>> observeAll();

    /**
     * status holds an ExecuteStatus name, as ExecuteStateRepository.getByStatus passes it.
     */
    @Query("SELECT * FROM execute_state WHERE status = :status ORDER BY update_time DESC")
    List<ExecuteState> getByStatus(String status);

    /**
     * REPLACE overwrites a row with the same primary key instead of failing; the long is the row
     * id Room reports.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ExecuteState state);
}
