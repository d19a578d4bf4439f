/*
 * A flow of booleans that, on each collection, collects the upstream ResponseState flow through a
 * BooleanResultCollector.
 */
package com.ixvonix.lib

class BooleanResultFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<ResponseState?>
) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(BooleanResultCollector(collector))
    }
}
