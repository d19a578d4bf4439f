package com.ixvonix.lib

/**
 * Emits a fixed companion [event] into the event flow of [controller].
 */
class CompanionEventCollector(
    @JvmField val controller: CompanionController,
    @JvmField val event: CompanionEvent,
) {
    /**
     * Suspends until the flow accepts the event.
     */
    suspend fun invokeSuspend() {
        controller.events.emit(event)
    }
}
