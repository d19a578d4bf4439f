package com.ixvonix.lib;

import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;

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
    /** The ids of the pictures already coloured for it (progress counts them). */
    public List<String> completedTaskIds = new ArrayList<>();

    /** The badge of a loaded badge event: its pictures, those coloured so far, its artwork and name. */
    public static BadgeInfo of(BadgeEventInfo event) {
        BadgeInfo badge = new BadgeInfo();
        badge.id = event.getId();
        badge.key = event.getId();
        badge.title = event.getName();
        badge.url = event.getBadgeTopImgBright();
        for (PaintingTaskBrief brief : event.getResList()) {
            badge.taskIds.add(brief.getId());
        }
        badge.completedTaskIds.addAll(event.getBadgeEventSaveInfo().getFinishedTaskIdSet());
        badge.progress = badge.completedTaskIds.size();
        badge.totalNeed = badge.taskIds.size();
        return badge;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<String> getTaskIds() {
        return taskIds;
    }

    public List<String> getCompletedTaskIds() {
        return completedTaskIds;
    }

    public boolean isCollected() {
        return totalNeed > 0 && progress >= totalNeed;
    }
}
