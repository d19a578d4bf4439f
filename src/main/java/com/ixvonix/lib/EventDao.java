package com.ixvonix.lib;

import androidx.room.Dao;

/**
 * Declares no queries, so it exposes no database operations.
 */
@Dao
public interface EventDao {
}
