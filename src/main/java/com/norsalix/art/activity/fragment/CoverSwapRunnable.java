/*
 * Swaps the placeholder cover for the loaded one by hiding ivCover and showing ivCoverLoadFinish
 * and ivShadowBorder. CardFlipRunnable posts it at the midpoint of the flip, and the cover-reveal
 * functions post it after 300 ms.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LuckyFlopDialogBinding;

public final class CoverSwapRunnable implements Runnable {
   public final LuckyFlopDialogFragment fragment;

   public CoverSwapRunnable(LuckyFlopDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // The binding is read again before each view. If it is null, the run throws instead of
      // touching any view.
      LuckyFlopDialogBinding binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View coverView = binding.ivCover;
      Intrinsics.checkNotNullExpressionValue(coverView, "binding.ivCover");
      // 8 is View.GONE, so the placeholder also stops taking layout space. The 0 used below is
      // View.VISIBLE.
      coverView.setVisibility(8);
      binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      coverView = binding.ivCoverLoadFinish;
      Intrinsics.checkNotNullExpressionValue(coverView, "binding.ivCoverLoadFinish");
      coverView.setVisibility(0);
      binding = this.fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      coverView = binding.ivShadowBorder;
      Intrinsics.checkNotNullExpressionValue(coverView, "binding.ivShadowBorder");
      coverView.setVisibility(0);
   }
}
