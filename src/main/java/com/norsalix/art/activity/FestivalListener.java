/*
 * Handles the festival adapter's events by opening reward dialogs or starting an ad load. Each
 * dialog request builds a DailyRewardDialog with a type number and attaches a callback object that
 * applies the reward when the dialog reports back. For the task reward, it first picks an
 * unstarted task whose id is not in the claimed-id set kept in shared preferences.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.CheckInLoadCallback;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class FestivalListener implements FestivalAdapter.EventListener {

  @NotNull
  public final FestivalAdapter adapter;
  @NotNull
  public final FragmentManager fragmentManager;
  @NotNull
  public final CheckInActivity activity;
  @NotNull
  public final CheckInActivity activity1;

  public FestivalListener(@NotNull FestivalAdapter adapter, @NotNull FragmentManager fragmentManager,
      @NotNull CheckInActivity activity, @NotNull CheckInActivity activity1) {

    this.adapter = adapter;
    this.fragmentManager = fragmentManager;
    this.activity = activity;
    this.activity1 = activity1;
  }

  /**
   * Chooses the dialog type from progress and date. Progress 3 with a positive date gives 5, and
   * progress 1 gives 3. Any other progress gives 4 if the date is positive and returns without a
   * dialog otherwise. For example, progress 2 with date 7 gives type 4, and progress 1 with date 0
   * gives type 3 with no task.
   */
  @Override
  public final void onRewardRequested(int progress, int date) {
    PaintingTaskBrief brief;
    int type = 3;
    if (progress == 3 && date > 0) {
      type = 5;
    } else if (progress != 1) {
      if (date <= 0) return;
      type = 4;
    }
    if (date > 0) {
      Iterable items = adapter.items;
      Context context = activity;
      // Tasks that are not started and whose reward has not been claimed yet.
      ArrayList unrewarded = new ArrayList<>();
      for (Object item : items) {
        PaintingTaskBrief candidate = (PaintingTaskBrief) item;
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences and the claimed set are read again for each item, so each check sees what is
        // stored at that moment.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
        Set rewards = SetPrefsKt.getStringSet(prefs, "pref2022XmasCheckInRewardTaskIdSet");
        HashSet claimed = new HashSet<>(rewards);
        if (candidate.getExecuteStatus() == ExecuteStatus.None && !claimed.contains(candidate.getId())) {
          unrewarded.add(item);
        }
      }

      // Prefer the task of the given day, else the first unrewarded one.
      PaintingTaskBrief match;
      Iterator iterator = unrewarded.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          match = null;
          break;
        }

        Object element = iterator.next();
        String dateDay = ((PaintingTaskBrief) element).getDateDay();
        // Items without a day are skipped. A day that does not parse as an integer throws
        // NumberFormatException.
        if (dateDay != null && Integer.parseInt(dateDay) == date) {
          match = (PaintingTaskBrief) element;
          break;
        }
      }

      // With no unrewarded items, both lookups give null. The dialog is then shown without a
      // preview, and the callback later shows a failure toast.
      brief = match != null ? match : (PaintingTaskBrief) CollectionsKt.firstOrNull(unrewarded);
    } else {
      brief = null;
    }

    DailyRewardDialog rewardDialog = DailyRewardDialog.Factory.newInstance(
        type, brief != null ? brief.getPreview(false, true) : null);

    // Progress becomes the callback's hint count, and date becomes its day.
    rewardDialog.listener = new TaskRewardCallback(progress, activity1, date, brief, activity, adapter);
    rewardDialog.show(fragmentManager, "check_in_reward");
  }

  @Override
  public final void onWeekPassRequested() {
    DailyRewardDialog rewardDialog = DailyRewardDialog.Factory.newInstance(2, null);
    rewardDialog.listener = new WeekPassCallback(activity);
    rewardDialog.show(fragmentManager, "check_in_reward");
  }

  @Override
  public final void onLoadingRequested(int arg) {
    // Shows the loading view, then loads the ad space again with a CheckInLoadCallback that
    // carries the request argument.
    CheckInActivity checkInActivity = activity1;
    View loadingView = checkInActivity.loadingView;
    if (loadingView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingView");
      throw null;
    }
    // 0 is View.VISIBLE.
    loadingView.setVisibility(0);
    checkInActivity.helper.load(checkInActivity, new CheckInLoadCallback(checkInActivity, arg));
  }

  @Override
  public final void onFiveHintRequested() {
    // Dialog type 0 with no preview. HintFiveCallback applies the reward when the dialog reports
    // back.
    DailyRewardDialog rewardDialog = DailyRewardDialog.Factory.newInstance(0, null);
    rewardDialog.listener = new HintFiveCallback(activity1);
    rewardDialog.show(fragmentManager, "check_in_reward");
  }

  @Override
  public final void onTenHintRequested() {
    // Dialog type 1 with no preview. HintTenCallback applies the reward.
    DailyRewardDialog rewardDialog = DailyRewardDialog.Factory.newInstance(1, null);
    rewardDialog.listener = new HintTenCallback(activity1);
    rewardDialog.show(fragmentManager, "check_in_reward");
  }
}
