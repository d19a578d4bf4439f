/*
 * Emits a view's window-attachment state into a producer channel: the current state first, then
 * true or false on each attach or detach, until the channel closes.
 */
package com.ixvonix.lib

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AttachedToWindowFlow(private val view: View) {

    suspend fun ProducerScope<Boolean>.emitAttachState() {
        send(view.isAttachedToWindow)

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                trySend(true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                trySend(false)
            }
        }
        view.addOnAttachStateChangeListener(listener)

        // Unregisters the listener when the producer is closed or cancelled.
        awaitClose {
            view.removeOnAttachStateChangeListener(listener)
        }
    }

}
