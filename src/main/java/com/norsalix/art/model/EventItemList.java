package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Events split by kind.
 */
public class EventItemList {
    public List<EventItem> cardEventItemList = new ArrayList<>();
    public List<EventItem> themeEventItemList = new ArrayList<>();

    public List<EventItem> getCardEventItemList() { return cardEventItemList; }
    public List<EventItem> getThemeEventItemList() { return themeEventItemList; }

    /** All theme-list events: the theme events, then the card events. */
    public List<EventItem> getThemeEventList() {
        List<EventItem> all = new ArrayList<>(themeEventItemList);
        all.addAll(cardEventItemList);
        return all;
    }
}
