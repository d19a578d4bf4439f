package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gaps of a grid list: each cell gets half the horizontal gap on both sides and the vertical gap below. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int verticalSpacing;
    public final int horizontalHalfSpacing;

    public GridSpacingDecoration(int spanCount, int verticalSpacing, int horizontalHalfSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalHalfSpacing = horizontalHalfSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalHalfSpacing;
        outRect.right = horizontalHalfSpacing;
        outRect.top = 0;
        outRect.bottom = verticalSpacing;
    }
}
