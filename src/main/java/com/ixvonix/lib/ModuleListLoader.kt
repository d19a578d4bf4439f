/*
 * Fetches a module list with a Retrofit call and exposes its loading, error and success states
 * through a LiveData of Resource. refreshTaskList is the entry point and runs once from init. It
 * returns early when config is not initialized or a success is already published, reuses
 * cachedModules when not forced, and otherwise sets LOADING and enqueues the request. A non-null
 * payload is cached and handed to publishModules, which sorts it off the main thread and then sets
 * SUCCESS. Failures set ERROR and report an event bundle with a reason.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ResourceStatus2.ERROR
import com.ixvonix.lib.ResourceStatus2.LOADING
import com.ixvonix.lib.ResourceStatus2.SUCCESS
import com.ixvonix.lib.DebugLog.logDebug
import com.ixvonix.lib.DebugLog.logWarningWithThrowable
import com.norsalix.art.model.ModuleList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.random.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModuleListLoader {
    @JvmField
    val layoutKey: String = ""

    @JvmField
    val modulesLiveData = MutableLiveData<Resource<ModuleList>>()

    @JvmField
    var cachedModules: ModuleList? = null

    init {
        refreshTaskList(true)
    }

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean) {
        // Returning here leaves modulesLiveData untouched, so the constructor's call publishes
        // nothing before initialization.
        if (!AppConfig.isInitialized) {
            return
        }
        logDebug("hi2", "refreshTaskList, layoutKey: $layoutKey, forceUpdate: $forceUpdate")
        // Any SUCCESS value already held ends the call, even with forceUpdate true, so this method
        // does not refetch a published list.
        modulesLiveData.value?.let {
            if (it.isSuccess()) return
        }
        // Without forcing, a list cached from an earlier response is republished instead of making
        // a request.
        if (!forceUpdate) {
            cachedModules?.let {
                publishModules(it)
                return
            }
        }
        // LOADING is set before enqueueing, so observers see the pending state until a callback
        // replaces it.
        modulesLiveData.value = Resource(LOADING, null, null)
        RequestManager.getApi()
            .getModules(layoutKey).enqueue(object : Callback<ResultData<ModuleList>> {
                override fun onFailure(call: Call<ResultData<ModuleList>>?, e: Throwable?) {
                    logWarningWithThrowable("hi2", "ModuleListResource.onFailure", e)
                    modulesLiveData.value = Resource(ERROR, null, e?.message)
                    val bundle = Bundle().apply {
                        putString("key", layoutKey)
                    }
                    // The reason is "null" for a missing throwable, the class name for an empty
                    // message, and otherwise the message cut to 100 characters.
                    if (e == null) {
                        bundle.putString("reason", "null")
                    } else if (TextUtils.isEmpty(e.message)) {
                        bundle.putString("reason", e.javaClass.canonicalName)
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        // A non-positive remote ratio becomes 100. With a ratio of 30,
                        // recordException runs only when nextInt(0, 100) yields 0 to 29, which is
                        // about 30% of these failures.
                        val repRatio =
                            manager.getLong(
                                "non_fatal_report_ratio",
                                manager.defaults["non_fatal_report_ratio"] as Long
                            ).let { if (it <= 0) 100L else it }
                        if (repRatio.toInt() > Random.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else {
                        if (e.message!!.length > 100) {
                            bundle.putString("reason", e.message?.substring(0, 100))
                        } else {
                            bundle.putString("reason", e.message)
                        }
                    }
                    EventTrackerHolder.Reporter.reportEvent(bundle, "ErrorMessage_NoData_onCreate")
                }

                override fun onResponse(
                    call: Call<ResultData<ModuleList>>?,
                    response: Response<ResultData<ModuleList>>?
                ) {
                    val result = response?.body()
                    // Retrofit gives a null body for non-2xx responses, so those also end here as
                    // ERROR.
                    if (result == null) {
                        logDebug("hi2", "Null request response")
                        modulesLiveData.value = Resource(ERROR, null, "Null request response")
                        return
                    }
                    val data = result.data
                    logDebug("hi2", "ModuleListResource.data: $data")
                    if (data == null) {
                        modulesLiveData.value = Resource(ERROR, null, "No data available")
                        return
                    }
                    // Caching before publishing lets a later non-forced refresh reuse this list
                    // without a request.
                    cachedModules = data
                    publishModules(data)
                }
            })
    }

    // Prepares the modules in the background and publishes them on the main thread; an error still publishes them.
    fun publishModules(value: ModuleList) {
        CallableObservable(Callable {
            // Sorts the list in place by ascending priority. A null modulesList is skipped and
            // still published.
            value.modulesList?.let { Collections.sort(it, ModulePriorityComparator()) }
            ""
        }).subscribeOn(SchedulerProvider.io)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<String> {
                override fun onComplete() {
                    modulesLiveData.value = Resource(SUCCESS, value, null)
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                // onNext and onComplete both set the same SUCCESS resource.
                override fun onNext(t: String) {
                    modulesLiveData.value = Resource(SUCCESS, value, null)
                }

                override fun onError(e: Throwable) {
                    logWarningWithThrowable("hi2", "onError", e)
                    modulesLiveData.value = Resource(SUCCESS, value, null)
                }

            })
    }

    /**
     * Only the currently published resource is searched, so this returns false while loading,
     * after an error, or for an empty id.
     */
    fun hasTaskWithId(id: String): Boolean {
        if (id.isEmpty()) return false
        modulesLiveData.value?.data?.modulesList?.forEach {
            it.items.forEach { task -> if (task.id == id) return true }
        }
        return false
    }

    companion object {
        const val ZERO = 0
    }
}
