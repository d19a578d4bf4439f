/*
 * Runs the second stage of the card reveal. It rotates the cover layout from 0 to 180 degrees
 * about its Y axis over 1000 ms and attaches a FlipEndListener that finishes the dialog's views
 * when the rotation ends. It also schedules a CoverSwapRunnable for the halfway point. The four
 * fields are captured at construction so this work can be posted to the view's queue and run
 * later.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

public final class CardFlipRunnable implements Runnable {
   public final ConstraintLayout coverLayout;
   public final LuckyFlopDialogFragment fragment;
   public final boolean isRewardTask;
   public final PaintingTaskBrief taskBrief;

   public CardFlipRunnable(ConstraintLayout coverLayout, LuckyFlopDialogFragment fragment, boolean isRewardTask, PaintingTaskBrief taskBrief) {
      this.coverLayout = coverLayout;
      this.fragment = fragment;
      this.isRewardTask = isRewardTask;
      this.taskBrief = taskBrief;
   }

   @Override
   public final void run() {
      ConstraintLayout layout = this.coverLayout;
      LuckyFlopDialogFragment fragment = this.fragment;
      boolean isRewardTask = this.isRewardTask;
      PaintingTaskBrief taskBrief = this.taskBrief;
      ObjectAnimator animator = ObjectAnimator.ofFloat(layout, View.ROTATION_Y, new float[]{0.0F, 180.0F});
      // With a duration of 1000 ms, the midpoint delay below is 1000 / 2 = 500 ms. At that moment
      // the card is edge-on at 90 degrees, so the image swap is not seen.
      animator.setDuration(1000L);
      animator.start();
      animator.addListener(new FlipEndListener(fragment, isRewardTask, taskBrief));
      Intrinsics.checkNotNullExpressionValue(layout, "onViewCreated$lambda$15$lambda$14");
      // Swap the cover images halfway through the flip
      layout.postDelayed(new CoverSwapRunnable(fragment), animator.getDuration() / 2L);
   }
}
