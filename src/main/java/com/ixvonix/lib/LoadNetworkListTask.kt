package com.ixvonix.lib

import android.content.Context
import android.util.Log
import com.norsalix.art.request.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Started by the splash for an install from an ad network (extras network, list_key, delay):
 * after [delaySeconds] it loads the first page of [key]; when that list has pictures, the library
 * opens it once and the network's list name is kept. Runs as the block of a coroutine launch.
 */
class LoadNetworkListTask(
    val delaySeconds: Int,
    val context: Context,
    val listName: String,
    val key: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::load.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        if (delaySeconds > 0) delay(delaySeconds * 1000L)
        try {
            val response = RequestManager.getApi().requestPage(key, 0, BonusListCallable.PAGE_SIZE).execute()
            val size = response.body()?.data?.fullList?.size ?: 0
            Log.d("NetworkList", "$listName/$key: $size pictures")
            if (size > 0) {
                val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                prefs.edit().putString("prefDisposableDefaultTaskListKey", key)
                    .putString("prefNetworkListName", listName).apply()
            }
        } catch (e: Exception) {
            Log.w("NetworkList", "$listName/$key not loaded: $e")
        }
    }
}
