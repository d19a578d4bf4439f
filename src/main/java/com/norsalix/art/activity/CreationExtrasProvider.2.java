package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Function0;

/**
 * Supplies the activity's default CreationExtras to the lazy view model. It is read at first
 * access, after the activity has been attached, not when this object is built.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
      return creationExtras;
   }

   public CreationExtrasProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
