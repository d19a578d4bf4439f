package com.norsalix.art.model;

/** A card of the navigation card row: its id (what listeners receive) and its sort priority (may be null). */
public final class Card {
    private String id;
    private Integer priority;

    public Card() {
    }

    public Card(String id, Integer priority) {
        this.id = id;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
