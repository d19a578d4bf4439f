/*
 * Shows a painting activity's gift icon and shifts it along the progress bar to the point matching
 * a percentage. Sizes are read when run executes, so a bar that has not been measured yet has size
 * 0 and gives only the fixed dp offset.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class GiftCardPositionRunnable implements Runnable
{
    public final PaintingTaskActivity activity;
    /**
     * A percentage of the bar's length; it is divided by 100 in floating point.
     */
    public final long progress;

    public GiftCardPositionRunnable(final PaintingTaskActivity activity, final long progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        final PaintingTaskActivity activity = this.activity;
        final long progress = this.progress;
        int defaultState = PaintingTaskActivity.DEFAULT_TASK_STAGE;
        // Each activity view is checked when it is read; an unset one throws the uninitialized
        // property exception before any change is made.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View giftView = activity.ivCardGift;
        if (giftView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCardGift");
            throw null;
        }
        giftView.setVisibility(0);
        // In landscape the progress bar runs vertically, so the gift icon moves along Y
        if (activity.getResources().getConfiguration().orientation == 2) {
            View progressBar = activity.pbProgress;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // Example: if 26 dp is 78 px, a 400 px tall bar at 50 gives 400 * 50 / 100 - 39 = 161.
            // The value is set as -161, which moves the icon up.
            float offset = (float) progressBar.getHeight() * progress / 100 - DisplayUtils.dpToPx(26.0F) / 2;
            View giftView2 = activity.ivCardGift;
            if (giftView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCardGift");
                throw null;
            }
            giftView2.setTranslationY(-offset);
        } else {
            View progressBar = activity.pbProgress;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // Example: if 26 dp is 78 px, a 600 px wide bar at 25 gives 150 - 39 = 111. This is
            // applied as a positive X shift.
            float offset = (float) progressBar.getWidth() * progress / 100 - DisplayUtils.dpToPx(26.0F) / 2;
            View giftView2 = activity.ivCardGift;
            if (giftView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivCardGift");
                throw null;
            }
            giftView2.setTranslationX(offset);
        }
    }
}
