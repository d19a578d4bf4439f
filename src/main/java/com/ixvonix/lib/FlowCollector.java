package com.ixvonix.lib;

/**
 * Receiver of a flow's values; a kotlinx.coroutines.flow.FlowCollector, so Kotlin code can take it.
 */
public interface FlowCollector<T> extends kotlinx.coroutines.flow.FlowCollector<T> {
}
