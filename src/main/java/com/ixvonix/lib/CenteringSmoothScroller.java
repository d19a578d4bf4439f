/*
 * Centres the target view by computing how far the target's middle sits from the list's middle
 * along the scroll axis. It then hands that distance to the scroll action with a fixed 300 ms
 * decelerating animation. When there is no layout manager, or it scrolls in neither direction, the
 * scroller leaves the action untouched.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Smooth scroller that brings the target view to the center of the list.
 */
public final class CenteringSmoothScroller extends LinearSmoothScroller {
    public CenteringSmoothScroller(@NotNull Context context) {
        super(context);
    }

    /**
     * Runs once the target view is laid out and replaces the default snap-to-edge distance with a
     * centring distance.
     */
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    protected final void onTargetFound(@NotNull View targetView, @NotNull RecyclerView.State state,
                         @NotNull RecyclerView.SmoothScroller.Action action) {
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }

        OrientationHelper orientationHelper = null;
        // A manager that can scroll both ways is treated as vertical.
        if (manager.canScrollVertically()) {
            orientationHelper = OrientationHelper.createVerticalHelper(manager);
        } else if (manager.canScrollHorizontally()) {
            orientationHelper = OrientationHelper.createHorizontalHelper(manager);
        }

        if (orientationHelper == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManagerNotNull = getLayoutManager();
        Intrinsics.checkNotNull(layoutManagerNotNull);
        int childStart = orientationHelper.getDecoratedStart(targetView);
        // For example, a child starting at 800 with height 200 has its centre at 900.
        int childCenter = childStart + (orientationHelper.getDecoratedMeasurement(targetView) / 2);
        int parentCenter;
        // With clip-to-padding, the centre lies in the padded area. Start padding 0 and total
        // space 1000 give 500, so the example child scrolls by 400.
        if (layoutManagerNotNull.getClipToPadding()) {
            int parentStart = orientationHelper.getStartAfterPadding();
            parentCenter = parentStart + (orientationHelper.getTotalSpace() / 2);
        } else {
            // Without clip-to-padding, the centre is half the full end coordinate, ignoring the
            // start padding.
            parentCenter = orientationHelper.getEnd() / 2;
        }
        // A positive distance scrolls toward later items, a negative one toward earlier items.
        int distance = childCenter - parentCenter;
        RecyclerView.LayoutManager layoutManagerNotNull2 = getLayoutManager();
        Intrinsics.checkNotNull(layoutManagerNotNull2);
        if (layoutManagerNotNull2.canScrollVertically()) {
            action.update(0, distance, 300, this.mDecelerateInterpolator);
        } else {
            action.update(distance, 0, 300, this.mDecelerateInterpolator);
        }
    }
}
