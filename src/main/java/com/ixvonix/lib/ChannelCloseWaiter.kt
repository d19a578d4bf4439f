/*
 * Suspends a producer until its channel is closed or the coroutine is cancelled, then always runs
 * block for cleanup.
 */
package com.ixvonix.lib

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

internal suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // A call from a nested coroutine fails fast, because the context Job must be this producer
    // scope itself.
    if (coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}
