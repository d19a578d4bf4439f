/*
 * Returns the fragment it was built with, which ViewModelStoreProducer uses as the owner of
 * DailyModuleFragment's lazy view model.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

public final class OwnerProducer extends Lambda implements Function0 {
	public final Fragment fragment;

	public OwnerProducer(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return fragment;
	}
}
