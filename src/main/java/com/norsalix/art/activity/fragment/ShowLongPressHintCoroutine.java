/*
 * Coroutine body that shows the one-time long-press hint over a painting list item. invoke builds
 * a fresh instance through create and runs invokeSuspend. invokeSuspend returns Unit early unless
 * the view model allows the collect hint, the holder has a brief, and the parent fragment is a
 * PaintingTaskListContainerFragment. In test mode it also stops while a task dialog is open or a
 * reminder is pending. Otherwise it records the hint as shown, clears the container's hint flag,
 * highlights the item, and shows a snapshot of the target view at its screen position.
 */
package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.model.CollectDialogViewModel;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
   c = "com.norsalix.art.activity.fragment.PaintingTaskListFragment$checkConditionToShowHint$2$1",
   f = "PaintingTaskListFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ShowLongPressHintCoroutine extends SuspendLambda implements Function2 {
   public final PaintingTaskListFragment fragment;
   public final PaintingListAdapter.ItemViewHolder holder;

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call gets its own instance holding the same fragment and holder, so runs share no
      // coroutine state.
      return ((ShowLongPressHintCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(AnalyticsUnit.UNIT);
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      // Rethrows if the result carries a failure. The body contains no suspend calls, so it runs
      // to the end in one pass.
      kotlin.ResultKt.throwOnFailure(result);
      CollectDialogViewModel collectDialogViewModel = fragment.collectDialogViewModel;
      if (!collectDialogViewModel.canShowCollectHint()) {
         return AnalyticsUnit.UNIT;
      }
      PaintingTaskBrief brief = holder.brief;
      if (brief == null) {
         return AnalyticsUnit.UNIT;
      }
      Fragment parentFragment = fragment.getParentFragment();
      PaintingTaskListContainerFragment fragmentContainer;
      if (parentFragment instanceof PaintingTaskListContainerFragment) {
         fragmentContainer = (PaintingTaskListContainerFragment) parentFragment;
      } else {
         fragmentContainer = null;
      }
      if (fragmentContainer == null) {
         return AnalyticsUnit.UNIT;
      }
      if (DeviceFeatures.isTestMode()) {
         Fragment containerParent = fragment.getParentFragment();
         FragmentManager childFragmentManager;
         List<Fragment> fragments;
         Fragment taskDetailDialogFragment = null;
         // Searches the container's child fragments for one tagged taskDialog, and any match stops
         // the hint.
         if (containerParent != null && (childFragmentManager = containerParent.getChildFragmentManager()) != null
               && (fragments = childFragmentManager.getFragments()) != null) {
            for (Fragment child : fragments) {
               if (Intrinsics.areEqual(child.getTag(), "taskDialog")) {
                  taskDetailDialogFragment = child;
                  break;
               }
            }
         }
         if (taskDetailDialogFragment != null) {
            return AnalyticsUnit.UNIT;
         }
         // With reminders on, the hint appears only when the stored auto-show date equals today.
         // For example, a stored date from yesterday returns early, while today's date lets the
         // hint continue.
         if (SetPrefsKt.getBoolean("prefTaskRemindMeOn", false)
               && !Intrinsics.areEqual(SetPrefsKt.getString("prefTaskAutoShowDate"), DebugLog.getToday())) {
            return AnalyticsUnit.UNIT;
         }
      }

      PaintingListAdapter adapter = fragment.mPaintingTaskAdapter;
      View highlightView = adapter.getItemView(holder, 0);
      View targetView = holder.targetView;
      // The preference is set before the snapshot, so the hint counts as shown even when a
      // zero-size target view later produces no bitmap.
      SetPrefsKt.putBoolean("prefHasShownLongPressHint", true);
      int[] hintLocation = new int[2];
      targetView.getLocationOnScreen(hintLocation);
      fragmentContainer.hintEnabled = false;
      fragment.longPressHintHelper.setHighlight(true, holder.itemView, highlightView);

      Bitmap bitmap = null;
      // A bitmap with zero width or height cannot be created, so the snapshot is taken only once
      // the view has a measured size.
      if (targetView.getWidth() != 0 && targetView.getHeight() != 0) {
         bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
         targetView.draw(new Canvas(bitmap));
      }
      if (bitmap != null) {
         fragment.longPressHintHelper.showHint(hintLocation, brief, 0, true, bitmap, true);
      }
      return AnalyticsUnit.UNIT;
   }

   public ShowLongPressHintCoroutine(PaintingTaskListFragment fragment, PaintingListAdapter.ItemViewHolder holder, Continuation2<? super ShowLongPressHintCoroutine> completion) {
      super(2, (Continuation2) completion);
      this.fragment = fragment;
      this.holder = holder;
   }

   @Override
   @NotNull
   public final Continuation2<AnalyticsUnit> create(@Nullable Object value, @NotNull Continuation2<?> completion) {
      return (Continuation2<AnalyticsUnit>) (Continuation2) new ShowLongPressHintCoroutine(this.fragment, this.holder, (Continuation2) completion);
   }
}
