/*
 * Produces the ViewModelStore of whatever owner the wrapped producer returns, so the lazy view
 * model is kept in the fragment's own store.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
	public final Function0 ownerProducer;

	public ViewModelStoreProducer(OwnerProducer ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public final Object invoke() {
		// The cast fails if the producer returns something that is not a ViewModelStoreOwner.
		ViewModelStore tmp = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
		return tmp;
	}
}
