/*
 * Runs one of two toolbar jobs for its owner. Mode 0 calls updateState(2). Any other mode lays out
 * the row again, but only when both containers exist: it brings overflowed items back, hides the
 * more button, and measures. If the row is too wide, it shows the button and moves items from the
 * front into overflow until the rest fits. If the row fits, it may start the hint view's show
 * animation.
 */
package com.ixvonix.lib;

import android.view.View;

import java.util.ArrayList;

public final class FlowLayoutRunnable implements Runnable {

    public final int mode;

    public final OverflowToolbar owner;

    public FlowLayoutRunnable(OverflowToolbar owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.updateState(2);
                return;
            default:
                {
                    OverflowToolbar toolbar = this.owner;
                    if (toolbar.visibleContainer != null && toolbar.overflowContainer != null) {
                        // The width inside the root's left and right padding is what the items
                        // must fit into.
                        int availableWidth = toolbar.rootView.getWidth() - toolbar.rootView.getPaddingLeft()
                                - toolbar.rootView.getPaddingRight();
                        // Move every overflow item except the last child back to the front of the visible row
                        while (toolbar.overflowContainer.getChildCount() > 1) {
                            // Taking index count-2 leaves the overflow container's last child in
                            // place. Putting each taken child at front index 0 restores order:
                            // overflow x, y, z, last moves z, then y, then x, giving x, y, z at
                            // the front.
                            int index = toolbar.overflowContainer.getChildCount() - 2;
                            View child = toolbar.overflowContainer.getChildAt(index);
                            toolbar.overflowContainer.removeViewAt(index);
                            toolbar.visibleContainer.addView(child, 0);
                        }
                        View moreButton = toolbar.moreButton;
                        if (moreButton != null) {
                            moreButton.setVisibility(8);
                        }
                        int usedWidth = OverflowToolbar.measureWidth(toolbar.leadingView);
                        // The visible row's last child is never measured or moved; only the
                        // children before it take part.
                        int itemCount = toolbar.visibleContainer.getChildCount() - 1;
                        for (int i = 0; i < itemCount; i++) {
                            usedWidth += OverflowToolbar.measureWidth(toolbar.visibleContainer.getChildAt(i));
                        }
                        // The more button's width counts only when the row overflows, because the
                        // button is shown only then.
                        if (usedWidth > availableWidth) {
                            View button = toolbar.moreButton;
                            if (button != null) {
                                button.setVisibility(0);
                                usedWidth += OverflowToolbar.measureWidth(toolbar.moreButton);
                            }
                            // Collect leading items until the rest fits
                            ArrayList<View> overflowItems = new ArrayList<>();
                            // Example: an available width of 300 and a used width of 380 (leading
                            // 40, items 100, 120 and 90, button 30) drop the first item, leaving
                            // 280, so only that one moves. If every item goes and the row is still
                            // too wide, the loop simply ends.
                            for (int i = 0; i < itemCount; i++) {
                                View child = toolbar.visibleContainer.getChildAt(i);
                                usedWidth -= OverflowToolbar.measureWidth(child);
                                overflowItems.add(child);
                                if (usedWidth <= availableWidth) {
                                    break;
                                }
                            }
                            if (!overflowItems.isEmpty()) {
                                toolbar.visibleContainer.removeViews(0, overflowItems.size());
                                for (int i = 0; i < overflowItems.size(); i++) {
                                    // Adding each item at count-1 keeps the overflow's last child
                                    // at the end and the moved items in order: last, then a at 0
                                    // and b at 1, gives a, b, last.
                                    int position = toolbar.overflowContainer.getChildCount() - 1;
                                    toolbar.overflowContainer.addView(overflowItems.get(i), position);
                                }
                            }
                            return;
                        }
                        View hintView = toolbar.hintView;
                        // A show animation already running is left alone; otherwise the hide
                        // animation is cancelled first, so the two never run together.
                        if (hintView != null && hintView.getVisibility() == 0 && !toolbar.showAnimator.isStarted()) {
                            toolbar.hideAnimator.cancel();
                            toolbar.showAnimator.start();
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
