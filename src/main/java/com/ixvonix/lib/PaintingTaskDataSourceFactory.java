/*
 * Builds paging data sources for painting-task briefs. Each create call passes the current list
 * key, filter flags, source and tracker to a new PaintingTaskDataSource.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;

import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class PaintingTaskDataSourceFactory extends DataSource.Factory<Integer, PaintingTaskBrief> {
    public final int pageSize;
    @NotNull
    public PagingTracking.Tracker tracker;

    public String listKey = "";
    public boolean showCompleteInLibrary;
    public boolean filterByGifts;
    public String source = "";

    /** A factory of the pages of list listKey. */
    public PaintingTaskDataSourceFactory(String listKey, boolean showCompleteInLibrary, boolean filterByGifts, String source) {
        // Delegates to the page-size constructor with 20 so that a tracker exists, then overwrites
        // the default empty list key and source.
        this(20);
        this.listKey = listKey;
        this.showCompleteInLibrary = showCompleteInLibrary;
        this.filterByGifts = filterByGifts;
        this.source = source;
    }

    public PaintingTaskDataSourceFactory(int pageSize) {
        this.pageSize = pageSize;
        this.tracker = new PagingTracking.Tracker();
    }

    @Override
    @NotNull
    public final DataSource<Integer, PaintingTaskBrief> create() {
        // Reads the public, mutable field once, so the null check and the new data source use the
        // same tracker.
        PagingTracking.Tracker currentTracker = this.tracker;
        Intrinsics.checkNotNullParameter(currentTracker, "tracker");
        return new PaintingTaskDataSource(this.listKey, this.showCompleteInLibrary, this.filterByGifts, currentTracker, this.source);
    }
}
