/*
 * Wraps a lock-free linked list node in an immutable holder whose string form shows that node
 * inside Removed[...] brackets.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class Removed {

	@NotNull
	public final kotlinx.coroutines.internal.LockFreeLinkedListNode value;

	public Removed(@NotNull kotlinx.coroutines.internal.LockFreeLinkedListNode value) {
		this.value = value;
	}
	@Override
	@NotNull
	public final String toString() {
		return "Removed[" + this.value + ']';
	}
}
