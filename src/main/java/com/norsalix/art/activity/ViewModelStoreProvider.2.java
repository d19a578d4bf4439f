package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Function0;

/**
 * Supplies the activity's ViewModelStore on demand. The view model then lives as long as that
 * store, not as long as this provider object.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      ViewModelStore viewModelStore = this.activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
