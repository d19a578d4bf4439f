/*
 * Produces a ViewModelStore on demand by asking the wrapped provider for its owner on every call.
 * DailyBadgeFragment passes it to createViewModelLazy for DailyBadgeViewModel.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;

public final class DelegateStoreProvider extends Lambda implements Function0 {
    public final Function0 provider;

    @Override
    public final Object invoke() {
        // The provider must return a ViewModelStoreOwner, or this cast throws.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) provider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public DelegateStoreProvider(DelegateFragmentProvider provider) {
        super(0);
        this.provider = provider;
    }
}
