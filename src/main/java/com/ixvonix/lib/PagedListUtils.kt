/*
 * Builds new paged lists from the items an existing PagedList has already loaded, after mapping or
 * filtering them. A snapshot's null placeholders are dropped, and the remaining items go with the
 * original config to of. That function wraps the fixed list in a positional source whose loads run
 * inline on the calling thread, with notifications posted to the main thread.
 */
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
    fun <T : Any> map(list: PagedList<T>, mapper: (T) -> T): PagedList<T> =
        of(list.snapshot().filterNotNull().map(mapper), list.config)

    /** A paged list of the items loaded in [list] that [predicate] keeps. */
    @JvmStatic
    fun <T : Any> filter(list: PagedList<T>, predicate: (T) -> Boolean): PagedList<T> =
        of(list.snapshot().filterNotNull().filter(predicate), list.config)

    private fun <T : Any> of(items: List<T>, config: PagedList.Config): PagedList<T> {
        val source = object : PositionalDataSource<T>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
                callback.onResult(items, 0, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
                // The end is clamped to the list size, so for 10 items a request at 8 for 5 gives
                // items 8 and 9, and one at 12 gives an empty list.
                val end = minOf(params.startPosition + params.loadSize, items.size)
                callback.onResult(if (params.startPosition < end) items.subList(params.startPosition, end) else emptyList())
            }
        }
        val main = Handler(Looper.getMainLooper())
        @Suppress("DEPRECATION")
        return PagedList.Builder(source, config)
            .setNotifyExecutor(Executor { main.post(it) })
            .setFetchExecutor(Executor { it.run() })
            .build()
    }
}
