/*
 * Wraps a lambda as a LiveData Observer that exposes it as its function delegate; equality and
 * hash code follow the lambda, not the wrapper.
 */
package com.norsalix.art.activity.fragment

import androidx.lifecycle.Observer
import com.ixvonix.lib.FunctionAdapter

class ObserverCallbackWrapper<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Matches any other wrapper around the same lambda.
            return callback == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*>
        = callback

    override fun onChanged(value: T) {
        callback(value)
    }
}
