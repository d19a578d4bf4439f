package com.ixvonix.lib;

import com.norsalix.art.database.entity.Gift;

import java.util.Comparator;

/** Orders gifts oldest first, so the newest update of an id wins when mapped. */
public final class GiftOrderComparator implements Comparator<Gift> {
    @Override
    public int compare(Gift a, Gift b) {
        return Long.compare(a.updatedTime, b.updatedTime);
    }
}
