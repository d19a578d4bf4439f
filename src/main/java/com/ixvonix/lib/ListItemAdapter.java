package com.ixvonix.lib;

/** Row callbacks of the simple list rows ({@link ListItemView}). */
public final class ListItemAdapter {
    private ListItemAdapter() {
    }

    /** A row was tapped. */
    public interface Callback {
        void onItemClicked();
    }
}
