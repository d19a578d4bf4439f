/*
 * Wraps an upstream flow, collecting it through TakeCollector with a limit of 1 and a fresh
 * counter for each collect call.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LimitedFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    private val limit = 1

    override suspend fun collect(collector: FlowCollector<T>) {
        val emittedCount = LoopCounter()
        try {
            upstream.collect(TakeCollector(emittedCount, limit, collector))
        } catch (e: AbortFlowException) {
            // Swallows only aborts owned by this collector; any other abort propagates.
            if (e.owner !== collector) throw e
        }
    }
}
