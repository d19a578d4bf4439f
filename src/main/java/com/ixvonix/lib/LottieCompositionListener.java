/*
 * Receives a loaded Lottie composition and shows it in the task detail fragment's preview view, as
 * a ResultListener callback. The listener is built with the fragment and an image-asset folder.
 * onResult points the fragment's lottiePreviewAnimation at that folder, sets the composition,
 * loops it, starts playback, makes the view visible and marks the preview as shown. Each step
 * rereads the fragment field and throws if it is still unset.
 */
package com.ixvonix.lib;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

public final class LottieCompositionListener implements ResultListener {
   public final TaskDetailDialogFragment fragment;
   public final String imageFolder;

   @Override
   public final void onResult(Object composition) {
      TaskDetailDialogFragment fragment = this.fragment;
      String imageFolder = this.imageFolder;
      // The cast throws ClassCastException if the result is anything other than a
      // LottieComposition.
      LottieComposition lottieComposition = (LottieComposition) composition;
      LottieAnimationView animationView = fragment.lottiePreviewAnimation;
      if (animationView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
         throw null;
      }
      // The folder is set before setComposition, so it is already in place when the composition is
      // applied.
      animationView.setImageAssetsFolder(imageFolder);
      animationView = fragment.lottiePreviewAnimation;
      if (animationView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
         throw null;
      }
      animationView.setComposition(lottieComposition);
      animationView = fragment.lottiePreviewAnimation;
      if (animationView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
         throw null;
      }
      // A repeat count of -1 makes the animation loop without end.
      animationView.setRepeatCount(-1);
      animationView = fragment.lottiePreviewAnimation;
      if (animationView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
         throw null;
      }
      animationView.playAnimation();
      View previewView = fragment.lottiePreviewAnimation;
      if (previewView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
         throw null;
      }
      previewView.setVisibility(View.VISIBLE);
      // The flag is set only after every view step has succeeded; an unset view throws above and
      // leaves it unchanged.
      fragment.isLottiePreviewShown = true;
   }

   public LottieCompositionListener(TaskDetailDialogFragment fragment, String imageFolder) {
      this.fragment = fragment;
      this.imageFolder = imageFolder;
   }
}
