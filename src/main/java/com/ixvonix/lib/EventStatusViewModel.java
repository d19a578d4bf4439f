/*
 * Picks the constellations event out of the list that TaskRepository.eventRepository hands on and
 * exposes it as status. Each new answer is scanned and the first matching event is set; an answer
 * with no match, or with no data, leaves the earlier value.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;

/** The constellations event among the server's events (null while loading or when there is none). */
public class EventStatusViewModel extends ViewModel {
    public final MediatorLiveData<EventItem> status = new MediatorLiveData<>();

    public EventStatusViewModel() {
        LiveData<Resource<EventAllItemList>> events = TaskRepository.eventRepository.getEventData();
        status.addSource(events, resource -> {
            if (resource == null || resource.data == null || resource.data.eventItemList == null) return;
            for (EventItem item : resource.data.eventItemList) {
                // Joins id, list key and name and lowercases them in the root locale, so a match
                // in any of the three fields counts; a null field becomes the text "null".
                String key = (item.id + " " + item.referenceKey + " " + item.name).toLowerCase(java.util.Locale.ROOT);
                if (key.contains("constellation") || key.contains(EventItemsViewModel.LIST_KEY.toLowerCase(java.util.Locale.ROOT))) {
                    status.setValue(item);
                    return;
                }
            }
        });
    }

    public LiveData<EventItem> getStatus() {
        return status;
    }
}
