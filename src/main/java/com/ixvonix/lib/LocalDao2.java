/*
 * A Room DAO interface that declares no queries or database operations.
 */
package com.ixvonix.lib;

import androidx.room.Dao;

@Dao
public interface LocalDao2 {
}
