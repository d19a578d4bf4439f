/*
 * Deferred action that starts the activity's current painting task. It does nothing unless both
 * the task and the session are present; then it marks the interstitial as showing and asks the
 * view model to start the task with the given force flag. A completion callback bound to the
 * activity and session goes along.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

public final class PaintingTaskStarter extends Lambda<AnalyticsUnit> implements Function0<AnalyticsUnit> {
   public final PaintingTaskActivity activity;
   public final boolean force;

   public PaintingTaskStarter(PaintingTaskActivity activity, boolean force) {
      super(0);
      this.activity = activity;
      this.force = force;
   }

   @Override
   public final AnalyticsUnit invoke() {
      PaintingTaskActivity activity = this.activity;
      boolean force = this.force;
      PaintingTask task = activity.paintingTask;
      if (task != null) {
         PaintingSession session = activity.paintingSession;
         if (session != null) {
            // Set before startTask, so the flag is already true while the start runs.
            activity.interstitialShowing = true;
            PaintingViewModel viewModel = activity.paintingViewModel;
            // An unset view model throws here rather than skipping, unlike a missing task or
            // session.
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
               throw null;
            }

            PaintingViewModel.startTask(viewModel, task, session, false, new TaskStartCallback(activity, session), force);
         }
      }

      // Returns the same unit value whether or not a task was started.
      return AnalyticsUnit.UNIT;
   }
}
