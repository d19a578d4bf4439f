/*
 * Builds a LiveData that follows the event repository's data and picks out the EventItem whose id
 * equals key. The MediatorLiveData gets a value only when a matching item appears. A null
 * resource, missing data or no match leave the last value in place.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;

/** One event of the server's events, by key (no value while loading or when there is none). */
public final class EventItemLoader {
    public final String key;
    public final LiveData<EventItem> liveData;

    public EventItemLoader(String key) {
        this.key = key;
        MediatorLiveData<EventItem> data = new MediatorLiveData<>();
        LiveData<Resource<EventAllItemList>> events = TaskRepository.eventRepository.getEventData();
        data.addSource(events, resource -> {
            if (resource == null || resource.data == null || resource.data.eventItemList == null) return;
            for (EventItem item : resource.data.eventItemList) {
                // A null key never matches, so the LiveData then never gets a value; when ids
                // repeat, the first match wins.
                if (key != null && key.equals(item.id)) {
                    data.setValue(item);
                    return;
                }
            }
        });
        this.liveData = data;
    }
}
