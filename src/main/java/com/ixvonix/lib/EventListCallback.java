/*
 * Handles the reply to an event-list request. A failure is posted into the loader's eventList as
 * an error resource. A successful body is converted on the io scheduler, and the result is
 * delivered to the observer on the main thread.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EventListCallback implements Callback<ResultData<EventAllItemList>> {

    public final EventListLoader repository;

    public final EventListObserver listener;

    public EventListCallback(EventListLoader eventListLoader, EventListObserver eventListObserver) {
        this.repository = eventListLoader;
        this.listener = eventListObserver;
    }

    @Override
    public final void onFailure(@NotNull Call<ResultData<EventAllItemList>> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        int logLevel = Log.ERROR;
        LogUtils.logError("ax0", "refreshEventList.onFailure", t);
        // The error resource carries no data, and the message comes from the throwable, which may
        // be null.
        this.repository.eventList.postValue(new Resource<>(ResourceStatus2.ERROR, null, t.getMessage()));
    }

    @Override
    public final void onResponse(@NotNull Call<ResultData<EventAllItemList>> call, @NotNull Response<ResultData<EventAllItemList>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ResultData<EventAllItemList> requestResult = response.body();
        // When body() is null, as Retrofit returns for a non-2xx status, the method only logs, and
        // eventList receives no update.
        if (requestResult == null) {
            int logLevel = Log.DEBUG;
            LogUtils.logDebug("ax0", "Null request response");
            return;
        }
        int logLevel = Log.DEBUG;
        LogUtils.logDebug("ax0", "requestResult.data=" + requestResult.data);
        // data must be non-null here, because toString() is called on it on the next line.
        EventAllItemList eventAllItemList = (EventAllItemList) requestResult.data;
        Log.d("ax0", eventAllItemList.toString());
        EventItemsSource source = new EventItemsSource(eventAllItemList, 2);
        // The conversion is subscribed on the io scheduler and observed on the Android main thread
        // before it reaches listener.
        io.reactivex.Single result = new ObservableCallable<>(source).subscribeOn(SchedulerProvider.io);
        io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
        new ObserveOnSingle<>(result, scheduler).subscribe(this.listener);
    }
}
