/*
 * Starts loading a theme's event item list as soon as it is created. It first posts a LOADING
 * resource to eventList. It then enqueues the API request for that theme id and the current
 * language code. EventListCallback receives the response together with an EventListResultHandler
 * bound to this loader.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.request.RequestManager;

import org.jetbrains.annotations.NotNull;

public final class EventListLoader {
    public static final int INITIAL_VALUE = 0;

    @NotNull
    public final MutableLiveData<Resource<EventAllItemList>> eventList = new MutableLiveData<>();

    public EventListLoader(final int themeId) {
        new EventAllItemList(null, 1, null);
        final EventListResultHandler resultHandler = new EventListResultHandler(this);
        // postValue lets the constructor run off the main thread; observers see LOADING on a later
        // main-thread pass.
        this.eventList.postValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        RequestManager.getApi().getEventAllItemList(themeId, AppUtils.getLanguageCode()).enqueue(new EventListCallback(this, resultHandler));
    }
}
