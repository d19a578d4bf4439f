package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/** Whether a picture list lays out as a staggered grid: its staggered list type (1), outside wallpaper mode. */
public final class StaggeredGridFlag implements Function0<Boolean> {
    private final PaintingListAdapter adapter;

    public StaggeredGridFlag(PaintingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke() {
        return adapter.getListType() == 1 && !adapter.isWallpaperMode();
    }
}
