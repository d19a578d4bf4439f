package com.norsalix.art.model;

/** Whether an event has begun, judged by its start time (EventItem.getEventState). */
public enum EventState {
    NOT_START,
    STARTED
}
