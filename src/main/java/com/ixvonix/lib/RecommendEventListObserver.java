/*
 * Merges an event list into the recommend pager's list. Each event that passes accept and whose id
 * is not already in the list is appended. The adapter then gets the whole list, auto-scroll
 * starts, and only the newly appended events are logged.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/** The running events join the recommend pager of the event page, which then scrolls by itself. */
public class RecommendEventListObserver implements Observer<Resource<EventAllItemList>> {
    public final ArrayList<EventItem> list;
    public final ThemeEventFragment fragment;

    public RecommendEventListObserver(ArrayList<EventItem> list, ThemeEventFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    /**
     * Protected, so a subclass can swap the running-today filter for another.
     */
    protected boolean accept(EventItem item) {
        return EventViewModel.isRunningToday(item);
    }

    @Override
    public void onChanged(Resource<EventAllItemList> resource) {
        if (resource == null || resource.data == null || resource.data.eventItemList == null) return;
        List<EventItem> added = new ArrayList<>();
        for (EventItem item : resource.data.eventItemList) {
            if (!accept(item)) continue;
            boolean known = false;
            // Matching is by id. An item with a null id never matches, so it is appended again
            // each time the list arrives.
            for (EventItem e : list) known |= e.id != null && e.id.equals(item.id);
            if (!known) {
                list.add(item);
                added.add(item);
            }
        }
        EventLaunchCallbackAdapter adapter = fragment.getRecommendEventPagerAdapter();
        if (adapter != null) adapter.setItems(list);
        fragment.startAutoScroll();
        ThemeEventFragment.logRecommendEvents(fragment, added, true);
    }
}
