/*
 * Adapts a one-argument callback to a LiveData Observer: onChanged hands each new value to the
 * callback, and getFunctionDelegate exposes that callback.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

// The callback is any Function1 (BlackFridayRewardDialog passes its ActivityCallback).
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Function;
import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackObserver implements Observer, FunctionAdapter {
	public final Function1 callback;

	@Override
	public final boolean equals(@Nullable Object o) {
		// Equality and hash follow the wrapped callback, so two adapters around the same callback
		// compare equal. The other object must be both an Observer and a FunctionAdapter.
		if (o instanceof Observer && o instanceof FunctionAdapter) {
			return Intrinsics.areEqual(this.callback, ((FunctionAdapter) o).getFunctionDelegate());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.callback.hashCode();
	}

	public CallbackObserver(Function1 listener) {
		this.callback = listener;
	}

	@Override
	@NotNull
	public final Function<?> getFunctionDelegate() {
		return this.callback;
	}

	@Override
	public final void onChanged(Object obj) {
		this.callback.invoke(obj);
	}
}
