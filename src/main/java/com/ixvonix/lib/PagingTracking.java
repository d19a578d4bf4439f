package com.ixvonix.lib;

/** Paging position shared by the successive data sources of one list. */
public final class PagingTracking {
    private PagingTracking() {
    }

    /** The last page requested (a new source reloads pages 1..key) and whether ad placeholders go in. */
    public static final class Tracker {
        public int key = 1;
        public boolean enabled = true;
    }
}
