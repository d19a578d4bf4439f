/*
 * Adds a horizontal gap of 7 dp, rounded to whole pixels, between pairs of items by position
 * parity.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class AlternatingItemDecoration extends RecyclerView.ItemDecoration{
    @Override
    public final void getItemOffsets(@NotNull Rect outRect, int itemPosition, @NotNull RecyclerView parent) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(parent, "parent");
        final float offsetPx = DisplayUtils.dpToPx(7.0F);
        final int offsetPx2;
        // even positions get the gap on the right, odd positions on the left
        if(itemPosition % 2 == 0){
            outRect.left = 0;
            offsetPx2 =MathUtils.roundToInt(offsetPx);
            outRect.right = offsetPx2;
        }else{
            offsetPx2 = MathUtils.roundToInt(offsetPx);
            outRect.left = offsetPx2;
            outRect.right = 0;
        }
    }
}
