/*
 * Handles a loaded Resource of event data. It appends the new items to the list given at
 * construction, hands that whole list to the fragment's recommend pager adapter, starts auto
 * scroll and logs the events just loaded.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

public final class EventListLoadedHandler extends Lambda implements Function1
{
    public final List<EventItem> eventItems;
    public final ThemeEventFragment fragment;

    public EventListLoadedHandler(final ArrayList list, final ThemeEventFragment fragment) {
        super(1);
        this.eventItems = list;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final List<EventItem> eventItems = this.eventItems;
        final ThemeEventFragment fragment = this.fragment;
        final EventAllItemList eventAllItemList = (EventAllItemList)((Resource)o).data;
        // A Resource with null data changes nothing, and the callback still returns UNIT.
        if (eventAllItemList != null) {
            eventItems.addAll(eventAllItemList.getEventItemList());
            final EventLaunchCallbackAdapter recommendAdapter = fragment.getRecommendEventPagerAdapter();
            if (recommendAdapter != null) {
                recommendAdapter.setItems(eventItems);
            }
            fragment.startAutoScroll();
            // Only the newly loaded items are logged, not the whole accumulated list.
            ThemeEventFragment.logRecommendEvents(fragment, eventAllItemList.getEventItemList(), true);
        }
        return AnalyticsUnit.UNIT;
    }
}
