/*
 * Supplies a ComponentActivity's default ViewModelProvider.Factory on demand, as the factory
 * producer given to ViewModelLazy.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Function0;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

   public final ComponentActivity activity;

   /**
    * Reads the factory when called, not when constructed, and throws if it is null.
    */
   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }

   public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
