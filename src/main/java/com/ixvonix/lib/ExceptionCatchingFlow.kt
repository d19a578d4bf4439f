/*
 * Wraps a flow collector so any exception thrown by its emit is stored in the holder and then
 * rethrown.
 */
package com.ixvonix.lib

internal class ExceptionCatchingFlow<T>(private val upstream: FlowCollector<T>, private val handler: OutputHolder<Throwable?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            upstream.emit(value)
        } catch (e: Throwable) {
            handler.value = e
            throw e
        }
    }
}
