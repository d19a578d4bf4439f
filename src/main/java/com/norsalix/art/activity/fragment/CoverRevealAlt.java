/*
 * Wraps a delayed cover reveal as a zero-argument function. Invoking it reads the fragment's
 * binding, posts a CoverSwapRunnable on the finished-cover image view to run 300 ms later, and
 * returns AnalyticsUnit.UNIT.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AnalyticsUnit;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.LuckyFlopDialogBinding;

public final class CoverRevealAlt extends Lambda implements Function0 {
   public final LuckyFlopDialogFragment fragment;

   @Override
   public final Object invoke() {
      LuckyFlopDialogBinding binding = this.fragment.binding;
      // A null binding means the views were not created yet, and this path always throws instead
      // of posting anything.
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

   public CoverRevealAlt(LuckyFlopDialogFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
