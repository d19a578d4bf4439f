package com.norsalix.art.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/** The check-in grid: the rewards row on top takes the whole width, each picture one column. */
public final class FestivalSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public FestivalSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return position == FestivalAdapter.REWARDS_POSITION ? spanCount : 1;
    }
}
