/*
 * Finishes the reward notification's fade-out. When the alpha animation started by hideRewardTask
 * ends, the notification view is set to GONE, so it stops taking up layout space once transparent.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RewardHideListener extends AnimatorListenerAdapter {

  @NotNull
  public final CheckInActivity activity;

  public RewardHideListener(@NotNull CheckInActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(@NotNull Animator animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    View rewardNotifyView = activity.rewardNotifyView;
    if (rewardNotifyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
      throw null;
    }
    // 8 is View.GONE.
    rewardNotifyView.setVisibility(8);
  }
}
