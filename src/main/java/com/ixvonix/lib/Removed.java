package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class Removed {

	@NotNull
	public final ListNode value;

	/**
	 * The removed node is kept as given; it must not be null.
	 */
	public Removed(@NotNull ListNode value) {
		this.value = value;
	}
	@Override
	@NotNull
	public final String toString() {
		return "Removed[" + this.value + ']';
	}
}
