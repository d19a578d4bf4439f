/*
 * Wraps one named ad load in a coroutine and exposes whether it has succeeded as a read-only
 * StateFlow. Each load call launches its own request in the given scope and returns at once.
 */
package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StaticAdLoader(private val name: String, private val scope: CoroutineScope, private val loader: q75) : l75 {
    private val loadedState = MutableStateFlow(false)
    override val isLoaded: StateFlow<Boolean> = loadedState

    override fun load(timeout: Long, listener: l75.a?) {
        scope.launch {
            val result = loader.load(name, timeout)
            when(result) {
                is z16.b -> {
                    // The flag is set before the listener runs, and nothing in this class ever
                    // sets it back to false.
                    loadedState.value = true
                    listener?.a()
                }
                is z16.a -> {
                    // For z16.a the flag stays unchanged and the listener's one-argument callback
                    // receives result.a.
                    listener?.a(result.a)
                }
            }
        }
    }
}
