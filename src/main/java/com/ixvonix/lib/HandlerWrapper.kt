/*
 * Pairs a named Handler with a lock and a closed flag. When no Handler is passed, one is built on
 * the looper of a new handler thread named after the namespace. Posts are dropped once quit has
 * run, and quit clears the queue and stops the looper only once. Equality and hashing use the
 * namespace alone.
 */
package com.ixvonix.lib

import android.os.Handler

class HandlerWrapper(@JvmField val namespace: String, handler: Handler?) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    var pendingCount: Int = 0

    @JvmField
    val handler: Handler = handler ?: with(ThreadUtils.newHandlerThread(namespace)) {
        Handler(looper)
    }

    fun quit() {
        synchronized(lock) {
            if (closed) {
                return
            }
            closed = true
            try {
                // Exceptions here are swallowed. Because closed is already true, later posts are
                // ignored even if quitting fails.
                handler.removeCallbacksAndMessages(null)
                handler.looper.quit()
            } catch (e: Exception) {
            }
        }
    }

    fun post(operation: () -> Unit) {
        synchronized(lock) {
            if (!closed) {
                handler.post(ActionDispatchRunnable(operation, 8))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return namespace == (other as HandlerWrapper).namespace
    }

    override fun hashCode() = namespace.hashCode()

}
