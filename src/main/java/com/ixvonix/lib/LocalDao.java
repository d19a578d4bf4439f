/*
 * Room data access interface that declares no query methods.
 */
package com.ixvonix.lib;

import androidx.room.Dao;

@Dao
public interface LocalDao {

}
