/*
 * Wraps a downstream collector so that onSubscription runs subscriptionAction through a
 * SafeCollector, then recurses into a downstream that is itself a SubscriptionFlowCollector;
 * emitted values pass straight through to the downstream.
 */
package com.ixvonix.lib

import kotlin.coroutines.coroutineContext

internal class SubscriptionFlowCollector<T>(
    @JvmField val downstream: FlowCollector<T>,
    @JvmField val subscriptionAction: suspend FlowCollector<T>.() -> Unit,
) : FlowCollector<T> {

    suspend fun onSubscription() {
        val safeCollector = SafeCollector(this.downstream, coroutineContext)
        try {
            subscriptionAction.invoke(safeCollector)
        } finally {
            // This runs in finally, so it happens even when the action throws.
            safeCollector.releaseIntercepted()
        }
        val def = this.downstream
        (def as? SubscriptionFlowCollector<T>)?.onSubscription()
    }

    override suspend fun emit(it: T) {
        downstream.emit(it)
    }
}
