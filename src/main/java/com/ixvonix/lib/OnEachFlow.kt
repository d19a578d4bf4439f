/*
 * Wraps the upstream flow so that, on each collection, the action runs on every value before the
 * collector receives it.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(
    private val action: suspend (T) -> Unit,
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            OnEachCollector(collector, action)
        )
    }
}
