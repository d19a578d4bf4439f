/*
 * Invoking this zero-argument function schedules the cover swap 300 ms later on the fragment's
 * ivCoverLoadFinish view and returns AnalyticsUnit.UNIT. The fragment must already have a binding
 * when it runs.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AnalyticsUnit;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.LuckyFlopDialogBinding;

public final class CoverRevealDelayed extends Lambda implements Function0 {
   public final LuckyFlopDialogFragment fragment;

   @Override
   public final Object invoke() {
      LuckyFlopDialogBinding binding = this.fragment.binding;
      // If onCreateView has not set the binding, the call throws before any runnable is posted.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View coverView = binding.ivCoverLoadFinish;
      Intrinsics.checkNotNullExpressionValue(coverView, "binding.ivCoverLoadFinish");
      LuckyFlopDialogFragment fragment = this.fragment;
      coverView.postDelayed(new CoverSwapRunnable(fragment), 300L);
      return AnalyticsUnit.UNIT;
   }

   public CoverRevealDelayed(LuckyFlopDialogFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
