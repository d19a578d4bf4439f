/*
 * Wraps a list of Item in the collection returned by com.google.common.collect.g.m; EMPTY holds
 * one made from an empty list and a zero offset.
 */
package com.ixvonix.lib;

import java.util.List;

public final class ItemBatch implements Bundleable {
    public static final ItemBatch EMPTY;

    public final com.google.common.collect.g<Item> items;

    static {
        com.google.common.collect.g.b emptyIterator = com.google.common.collect.g.c;
        EMPTY = new ItemBatch(ListConstants.EMPTY_LIST, 0L);
        // Results are not used.
        BundleKeys.toKey(0);
        BundleKeys.toKey(1);
    }

    public ItemBatch(List<Item> inputItemsList, long elapsedRealtimeEpochOffsetMs) {
        this.items = com.google.common.collect.g.m(inputItemsList);
    }
}
