/*
 * Runs a completion action once the upstream flow ends, passing the failure cause or null, and
 * rethrows any upstream failure after the action.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class OnCompletionFlow<T>(
    private val upstream: kotlinx.coroutines.flow.Flow<T>,
    private val onCompletion: suspend FlowCollector<T>.(Throwable?) -> Unit
) : kotlinx.coroutines.flow.Flow<T> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // run the completion action with the failure cause, then rethrow it
            ThrowingCollector(e).invokeSafely(onCompletion, e)
            throw e
        }
        // On normal completion the action runs with a null cause through a SafeCollector bound to
        // the current coroutine context, and releaseIntercepted runs even if the action throws.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.onCompletion(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
