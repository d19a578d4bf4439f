/*
 * Glide target that shows a loaded image as a view's background instead of its image content.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.Nullable;

public final class ViewBackgroundTarget extends CustomTarget {
   public final View view;

   public ViewBackgroundTarget(View view) {
      this.view = view;
   }

   /**
    * Left empty, so the background set earlier stays when Glide clears the request.
    */
   @Override
   public final void onLoadCleared(@Nullable Drawable placeholder) {
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      // The cast assumes Glide was asked for a Drawable; any other resource type throws
      // ClassCastException.
      Drawable drawable = (Drawable) resource;
      Intrinsics.checkNotNullParameter(drawable, "resource");
      this.view.setBackground(drawable);
   }
}
