/*
 * Runs the action on each value, then passes that same value to the downstream collector.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(
    private val downstream: FlowCollector<T>,
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
        downstream.emit(value)
    }
}
