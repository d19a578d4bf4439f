/*
 * Wraps the full event list of a theme in a public list that starts empty rather than null.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Every event of a theme list.
 */
public class EventAllItemList {
    public List<EventItem> eventItemList = new ArrayList<>();

    public List<EventItem> getEventItemList() { return eventItemList; }

    @Override
    public String toString() {
        return "EventAllItemList(" + eventItemList + ")";
    }
}
