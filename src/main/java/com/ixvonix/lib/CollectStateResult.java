package com.ixvonix.lib;

import java.util.Map;
import java.util.Set;

/** What a task list's collect-state load found: the collected task ids and, per task id, its daily tag (may be null). */
public final class CollectStateResult {
    private final Set<String> collectedIds;
    private final Map<String, Integer> dailyTags;

    public CollectStateResult(Set<String> collectedIds, Map<String, Integer> dailyTags) {
        this.collectedIds = collectedIds;
        this.dailyTags = dailyTags;
    }

    public Set<String> getCollectedIds() {
        return collectedIds;
    }

    public Map<String, Integer> getDailyTags() {
        return dailyTags;
    }
}
