package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor

/** Paged-list helpers. */
object PagedListUtils {
    /** A paged list of the items loaded in [list], each passed through [mapper]. */
    @JvmStatic
    fun <T : Any> map(list: PagedList<T>, mapper: (T) -> T): PagedList<T> {
        val items = list.snapshot().filterNotNull().map(mapper)
        val source = object : PositionalDataSource<T>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
                callback.onResult(items, 0, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
                val end = minOf(params.startPosition + params.loadSize, items.size)
                callback.onResult(if (params.startPosition < end) items.subList(params.startPosition, end) else emptyList())
            }
        }
        val main = Handler(Looper.getMainLooper())
        @Suppress("DEPRECATION")
        return PagedList.Builder(source, list.config)
            .setNotifyExecutor(Executor { main.post(it) })
            .setFetchExecutor(Executor { it.run() })
            .build()
    }
}
