package com.ixvonix.lib;

/**
 * A BaseItem that can be ordered against other VersionedItem instances through compareTo.
 */
public interface VersionedItem extends BaseItem, Comparable<VersionedItem> {

}
