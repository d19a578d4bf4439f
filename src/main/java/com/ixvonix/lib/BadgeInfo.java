package com.ixvonix.lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One badge quest: the badge (id, key, image url), the tasks to paint for it, how many are done
 * (progress of totalNeed) and the hints it rewards.
 */
public class BadgeInfo implements Serializable {
    public String id = "";
    public String key = "";
    public String title;
    public String url;
    public List<String> taskIds = new ArrayList<>();
    public int progress;
    public int totalNeed;
    public int hintReward;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<String> getTaskIds() {
        return taskIds;
    }

    public boolean isCollected() {
        return totalNeed > 0 && progress >= totalNeed;
    }
}
