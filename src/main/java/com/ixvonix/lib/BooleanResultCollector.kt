/*
 * Turns each nullable ResponseState into a Boolean for the downstream collector: Cached and
 * Success forward their value's enabled flag, and any other state, including null, forwards false.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

class BooleanResultCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ResponseState?> {
    override suspend fun emit(value: ResponseState?) {
        val booleanValue = when (value) {
            is ResponseState.Cached -> {
                value.value.enabled
            }
            is ResponseState.Success -> {
                value.value.enabled
            }
            else -> {
                false
            }
        }
        downstream.emit(booleanValue)
    }
}
