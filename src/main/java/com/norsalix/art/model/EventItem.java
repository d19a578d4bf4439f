package com.norsalix.art.model;

/**
 * One event in the events list. Dates are "yyyy-MM-dd"; startAt is in epoch seconds.
 */
public class EventItem {
    /** Developer screen: the card event opened for debugging ("" for none). */
    public static String debuggingCardEventKey = "";
    /** Developer screen: every puzzle event is open. */
    public static boolean debuggingAllPuzzleEvent;
    public static final Companion Companion = new Companion();

    /** Static accessors in the form Kotlin callers' compiled code uses. */
    public static final class Companion {
        private Companion() {
        }

        public String getDebuggingCardEventKey() {
            return debuggingCardEventKey;
        }

        public boolean getDebuggingAllPuzzleEvent() {
            return debuggingAllPuzzleEvent;
        }
    }

    public String id;
    public String name;
    public String banner;
    public String startDate;
    public String endDate;
    public Long startAt;
    public int type;
    public String referenceKey;
    /** A badge event's artwork (badge images, buttons) as the server sends it with the event; null for other events. */
    public BadgeEventInfo badgeEventInfo;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBanner() { return banner; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public Long getStartAt() { return startAt; }
    public int getType() { return type; }
    public String getReferenceKey() { return referenceKey; }
    /** The app's own event this item is, or null for one opened by its type. */
    public Event getEvent() { return Event.Companion.of(id); }
    /** NOT_START until startAt (epoch seconds) is reached; an item without startAt counts as started. */
    public EventState getEventState() {
        return startAt != null && System.currentTimeMillis() < startAt * 1000L ? EventState.NOT_START : EventState.STARTED;
    }

    @Override
    public String toString() {
        return "EventItem(id=" + id + ", name=" + name + ", type=" + type + ")";
    }
}
