/*
 * Applies the result of a check-in task reward dialog. A claim starts the chosen task and adds its
 * id to the claimed set kept in preferences. A state change adds hint tickets and, for a positive
 * day, records the task the same way. Recorded ids keep FestivalListener from offering a task
 * again, and the adapter is refreshed after each change.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskRewardCallback implements DailyRewardDialog.RewardDialogListener {

  @NotNull
  public final CheckInActivity activity;
  public final int day;
  /**
   * Base ticket count. FestivalListener passes the reward's progress value here.
   */
  public final int hintCount;

  @Nullable
  public final PaintingTaskBrief brief;
  @NotNull
  public final CheckInActivity activity1;
  @NotNull
  public final FestivalAdapter adapter;

  public TaskRewardCallback(int hintCount, @NotNull CheckInActivity activity, int day,
      @Nullable PaintingTaskBrief brief, @NotNull CheckInActivity activity1,
      @NotNull FestivalAdapter adapter) {

    this.hintCount = hintCount;
    this.activity = activity;
    this.day = day;
    this.brief = brief;
    this.activity1 = activity1;
    this.adapter = adapter;
  }

  @Override
  public final void onClaimClicked() {
    PaintingTaskBrief taskBrief = brief;
    if (taskBrief != null) {
      CheckInActivity.startPaintingTask(activity, taskBrief);
      // The stored set is read, the id is added, and the whole set is written back. Adding an id
      // that is already present changes nothing.
      HashSet rewardSet = SetPrefsKt.getStringSet(activity1, "pref2022XmasCheckInRewardTaskIdSet");
      rewardSet.add(brief.getId());
      SetPrefsKt.putStringSet(activity1, "pref2022XmasCheckInRewardTaskIdSet", rewardSet);
      adapter.refresh();
    } else {
      // With no task to start, only a long toast is shown and nothing is recorded.
      CheckInActivity checkInActivity = activity1;
      String string = activity.getString(R.string.toast_message_cannot_start_painting);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast…ge_cannot_start_painting)");
      ToastHelper.Companion.makeText(checkInActivity, string, 1).show();
    }
  }

  @Override
  public final void onStateChanged(boolean isChecked) {
    // The hint reward is doubled when the option is checked.
    int i = isChecked ? hintCount * 2 : hintCount;
    int multiplier = i;
    // A count of zero or less adds no tickets and shows no notification. For example, hintCount 3
    // gives 6 tickets when checked and 3 when not; hintCount 0 gives none either way.
    if (multiplier > 0) {
      TicketViewModel hintViewModel = activity.hintViewModel;
      if (hintViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("hintViewModel");
        throw null;
      }
      hintViewModel.addTickets(multiplier);
      CheckInActivity.showRewardNotify(activity, multiplier);
    }
    // Day-based rewards record the task id, or show a failure toast when no task was found. The
    // adapter is refreshed in both cases.
    if (day > 0) {
      PaintingTaskBrief brief2 = brief;
      if (brief2 != null) {
        HashSet rewardSet = SetPrefsKt.getStringSet(activity1, "pref2022XmasCheckInRewardTaskIdSet");
        rewardSet.add(brief2.getId());
        SetPrefsKt.putStringSet(activity1, "pref2022XmasCheckInRewardTaskIdSet", rewardSet);
      } else {
        CheckInActivity activity0 = activity1;
        String message = activity.getString(R.string.toast_message_reward_pic_failed);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.toast…essage_reward_pic_failed)");
        ToastHelper.Companion.makeText(activity0, message, 1).show();
      }
      adapter.refresh();
    }
  }
}
