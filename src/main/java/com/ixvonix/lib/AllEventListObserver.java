package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;

/** All events, past and coming, after the running ones in the recommend pager. */
public final class AllEventListObserver extends RecommendEventListObserver {
    public AllEventListObserver(ArrayList<EventItem> list, ThemeEventFragment fragment) {
        super(list, fragment);
    }

    @Override
    protected boolean accept(EventItem item) {
        return !EventViewModel.isEventCompleted(item.id);
    }
}
