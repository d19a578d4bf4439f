package com.ixvonix.lib

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a.a.a.b

// Stores the first value accepted by the predicate, then aborts the flow
class FirstOrNullCollector(
    predicate: b,
    private val resultHolder: OutputHolder
) : FlowCollector<Any?> {

    private val predicate: suspend (Any?) -> Boolean = predicate

    /**
     * The holder keeps only the first accepted value because the throw stops the flow before any
     * later emission.
     */
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            resultHolder.value = value
            // The exception carries this collector so the caller can tell its own abort apart from
            // other aborts.
            throw AbortFlowException(this)
        }
    }
}
