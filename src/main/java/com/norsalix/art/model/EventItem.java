package com.norsalix.art.model;

/**
 * One event in the events list. Dates are "yyyy-MM-dd"; startAt is in epoch seconds.
 */
public class EventItem {
    /** Developer screen: the card event opened for debugging ("" for none). */
    public static String debuggingCardEventKey = "";
    /** Developer screen: every puzzle event is open. */
    public static boolean debuggingAllPuzzleEvent;

    public String id;
    public String name;
    public String banner;
    public String startDate;
    public String endDate;
    public Long startAt;
    public int type;
    public String referenceKey;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBanner() { return banner; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public Long getStartAt() { return startAt; }
    public int getType() { return type; }
    public String getReferenceKey() { return referenceKey; }

    @Override
    public String toString() {
        return "EventItem(id=" + id + ", name=" + name + ", type=" + type + ")";
    }
}
