package com.norsalix.art.model;

import com.google.gson.Gson;

/**
 * One kind of local data as the cloud save stores it: its type ("type_settings", "type_hint", ...),
 * when it was read, and the kind's own fields. Each kind reads itself with
 * Companion.getLocalData(context), which gives null when there is nothing of that kind to save.
 */
public abstract class SaveGameBaseData {
    private static final Gson GSON = new Gson();

    private final String type;
    private final long updateTime;

    protected SaveGameBaseData(String type) {
        this.type = type;
        this.updateTime = System.currentTimeMillis();
    }

    public String getType() { return type; }

    public long getUpdateTime() { return updateTime; }

    /** The data as the JSON document uploaded under its type. */
    public String toJson() {
        return GSON.toJson(this);
    }
}
