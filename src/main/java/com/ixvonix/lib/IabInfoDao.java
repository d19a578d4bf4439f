/*
 * Room data-access interface for writing purchase records.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.norsalix.art.database.entity.IabInfo;

/** Purchased products in iab_info. */
@Dao
public interface IabInfoDao {
    /**
     * A row with a clashing primary key is replaced; the long is the row id Room returns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IabInfo info);
}
