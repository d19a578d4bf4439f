package com.ixvonix.lib;

import com.norsalix.art.model.EventItem;

import java.util.Comparator;

/** Orders events newest start first; items without a start time go last. */
public final class EventItemComparator implements Comparator<EventItem> {
    @Override
    public int compare(EventItem a, EventItem b) {
        Long sa = a.startAt;
        Long sb = b.startAt;
        if (sa == null) return sb == null ? 0 : 1;
        if (sb == null) return -1;
        return Long.compare(sb, sa);
    }
}
