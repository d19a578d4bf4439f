package com.ixvonix.lib;

import com.norsalix.art.database.entity.Gift;

import java.util.List;

/** Gifts in gift_info; implemented by GiftDaoImpl. */
public interface GiftDao {
    /** Every gift, newest updated_time first. */
    List<Gift> getAllGifts();

    /** Inserts or replaces the gift and returns its row id. */
    long insert(Gift gift);
}
