/*
 * Room DAO that looks up a single task_group row by id and returns null when no row matches.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Query;

import com.norsalix.art.database.entity.TaskGroup;

/** Group cards in task_group. */
@Dao
public interface TaskGroupDao {
    @Query("SELECT * FROM task_group WHERE id = :id LIMIT 1")
    TaskGroup findById(String id);
}
