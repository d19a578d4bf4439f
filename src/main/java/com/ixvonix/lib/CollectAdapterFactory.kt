package com.ixvonix.lib

import android.content.Context

/** The adapter of the collect list: the collected pictures, or "start now" and recommendations. */
object CollectAdapterFactory {
    @JvmStatic
    fun create(context: Context, flagTasks: Int, host: Any?): EmptyStateAdapter =
        EmptyStateAdapter(context, false, true, flagTasks, host)
}
