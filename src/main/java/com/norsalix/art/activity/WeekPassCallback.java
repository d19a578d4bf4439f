/*
 * Applies the week pass reward when the dialog reports a state change. It stores the start time
 * once, turns the feature gate off and acknowledges the week SKU. A claim click does nothing.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.FeatureGate;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.AchievementFilter;
import com.norsalix.art.activity.fragment.DailyRewardDialog;

import org.jetbrains.annotations.NotNull;

public final class WeekPassCallback implements DailyRewardDialog.RewardDialogListener {

  @NotNull
  public final CheckInActivity activity;

  public WeekPassCallback(@NotNull CheckInActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClaimClicked() {
  }

  @Override
  public final void onStateChanged(boolean isChecked) {
    CheckInActivity checkInActivity = activity;
    // Remember when the weekly reward started, only the first time.
    if (SetPrefsKt.getLong(checkInActivity, "pref2022XmasCheckInRewardWeekStartTime") == 0L) {
      SetPrefsKt.putLong(
          checkInActivity,
          "pref2022XmasCheckInRewardWeekStartTime",
          System.currentTimeMillis());
    }
    // The gate and purchase calls run on every state change, unlike the start time, which is kept
    // from the first one.
    FeatureGate.State.setEnabled(false);
    ((AchievementFilter.Skus) null).getInstance();
    AchievementFilter.acknowledgePurchase("4.99usd_week");
  }
}
