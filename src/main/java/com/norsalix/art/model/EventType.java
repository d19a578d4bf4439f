package com.norsalix.art.model;

/** Kinds of events, as the server's "type" / "eventType" numbers. */
public enum EventType {
    CARD(1),
    PUZZLE(2),
    BADGE(3),
    STORY_CHAPTER(4);

    private final int type;

    EventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
