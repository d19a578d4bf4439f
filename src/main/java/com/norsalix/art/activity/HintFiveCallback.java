/*
 * Applies the five-hint reward when the reward dialog reports a state change. It adds five tickets
 * to the activity's ticket view model and shows a notification with that count. The checked flag
 * is ignored, and a claim click does nothing.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.activity.fragment.DailyRewardDialog;

import org.jetbrains.annotations.NotNull;

public final class HintFiveCallback implements DailyRewardDialog.RewardDialogListener {

  @NotNull
  public final CheckInActivity activity;

  public HintFiveCallback(@NotNull CheckInActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClaimClicked() {
  }

  @Override
  public final void onStateChanged(boolean isChecked) {
    CheckInActivity checkInActivity = activity;
    TicketViewModel hintViewModel = checkInActivity.hintViewModel;
    if (hintViewModel != null) {
      hintViewModel.addTickets(5);
      CheckInActivity.showRewardNotify(checkInActivity, 5);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("hintViewModel");
    throw null;
  }
}
