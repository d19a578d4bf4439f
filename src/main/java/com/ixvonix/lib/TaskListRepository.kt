/*
 * Holds one painting task list keyed by taskListKey and publishes its state through LiveData as
 * loading, error or success. A refresh either fetches the list from the API with Retrofit or
 * reuses the cached list, then runs a filter task on the io scheduler and posts success when it
 * finishes. Construction starts a forced refresh at once, so it must happen on the main thread.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.random.Random

class TaskListRepository(val taskListKey:String) {

    /**
     * Observers see LOADING with no data, then ERROR with a message or SUCCESS carrying taskList.
     */
    val taskListLiveData = MutableLiveData<Resource<PaintingTaskBriefList>>()
    val isRefreshing: Boolean = false

    var taskList: PaintingTaskBriefList = PaintingTaskBriefList()

    init{
        refreshTaskList(true);
    }

    /**
     * An empty id never matches, even if a task has an empty id.
     */
    fun containsTask(id:String):Boolean{
        if(id.length==0)
            return false
        else
            return taskList.fullList.any { it.id== id }
    }

    /**
     * Filtering runs on the io scheduler and the observer is called back on the main thread.
     */
    fun observeFilteredList(list:PaintingTaskBriefList, b1: CompletableObserver){
        CompletableObserveOn(TaskObservable(FilterAction(9,list,this)).subscribeOn(SchedulerProvider.io), AndroidSchedulers.mainThread()).subscribe(b1);
    }

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean) {
        DebugLog.logDebug("yd0", "refreshTaskList, taskListKey: $taskListKey, forceUpdate: $forceUpdate");
        // A refresh requested while one is loading is dropped, not queued.
        if (taskListLiveData.value?.isLoading() == true)
            return;

        // Filter success and failure both post SUCCESS with the current taskList, so a filter
        // error never shows as a load error.
        val callback = object: CompletableObserver {

            override fun onSubscribe(d:Disposable){}

            override fun onError(e:Throwable){
                DebugLog.logError("yd0", "filterTaskList onError", e)
                taskListLiveData.postValue(Resource(ResourceStatus2.SUCCESS, taskList, null));
            }

            override fun onComplete(){
                taskListLiveData.postValue(Resource(ResourceStatus2.SUCCESS, taskList, null));
            }

        };
        // Example: forceUpdate false with an empty cached list still goes to the network.
        if (forceUpdate || taskList.fullList.isEmpty()) {


            // setValue needs the main thread; the Retrofit callbacks below use postValue.
            taskListLiveData.setValue(Resource(ResourceStatus2.LOADING, null, null));
            val retrofitCall = RequestManager.getApi().getDailyPaintingTaskList(taskListKey);
            retrofitCall.enqueue(object:Callback<ResultData<PaintingTaskBriefList>> {

                override fun onResponse(call:Call<ResultData<PaintingTaskBriefList>>?, response:Response<ResultData<PaintingTaskBriefList>>?){
                    val body = response?.body();
                    if (body == null) {
                        taskListLiveData.postValue(Resource(ResourceStatus2.ERROR, null, "Null request response"));
                        return;
                    }
                    val data = body.data as PaintingTaskBriefList?;
                    DebugLog.logDebug("yd0", "DailyTaskListResource.data: $data");
                    if (data == null) {
                        taskListLiveData.postValue(Resource(ResourceStatus2.ERROR, null, "No data available"));
                    } else {
                        // The cache is replaced only with non-null data, so a failed load keeps
                        // the previous list for later non-forced refreshes.
                        taskList = data;
                        observeFilteredList(taskList, callback);
                    }
                }

                override fun onFailure(call:Call<ResultData<PaintingTaskBriefList>>?, t:Throwable?){
                    DebugLog.logError("yd0", "DailyTaskListResource.onFailure", t);
                    taskListLiveData.postValue(Resource<PaintingTaskBriefList>(ResourceStatus2.ERROR, null, t?.message));
                    var bundle = Bundle()
                    bundle.putString("key",taskListKey)
                    if(t==null){
                        bundle.putString("reason","null")
                    }
                    else if(TextUtils.isEmpty(t.message)){
                        bundle.putString("reason",t.javaClass.canonicalName)
                        // Report only a sampled share of these errors; a non-positive ratio means report all
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                        // Example: ratio 30 reports when the random number from 0 to 99 is below
                        // 30, about 30 percent; a ratio of 100 or more reports every time.
                        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100))
                            FirebaseCrashlytics.getInstance().recordException(t);
                    }
                    else{
                        // Messages over 100 characters are cut to the first 100 for the analytics
                        // bundle.
                        bundle.putString("reason",if(t.message!!.length>100) t.message?.substring(0..99) else t.message)

                    }

                    AnalyticsLogger.logEvent(bundle, "ErrorMessage_NoData_onCreate");

                }

            })

        } else {
            observeFilteredList(taskList, callback);

        }


    }





}
