/*
 * Holds a theme as decoded by Gson from CommonApi.getThemeInfoByThemeKey, with its key, texts,
 * image links, start and end times as unparsed strings, its task briefs and its rewards. The lists
 * start empty, but a reply that sends null for them leaves them null.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme (a set of pictures) as the server describes it.
 */
public class ThemeInfo {
    public String themeKey;
    public String title;
    public String description;
    public String preview;
    public String bannerImage;
    public String startTime;
    public String endTime;
    public List<PaintingTaskBrief> taskList = new ArrayList<>();
    /** Rewards for finishing the theme (ThemeReward). */
    public List<ThemeReward> rewards = new ArrayList<>();

    public String getThemeKey() { return themeKey; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getPreview() { return preview; }
    public String getBannerImage() { return bannerImage; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    /**
     * Returns the live list, not a copy.
     */
    public List<PaintingTaskBrief> getTaskList() { return taskList; }

    @Override
    public String toString() {
        // Prints only the number of tasks, so a null list shows as 0 rather than throwing.
        return "ThemeInfo(themeKey=" + themeKey + ", title=" + title + ", tasks=" + (taskList == null ? 0 : taskList.size()) + ")";
    }
}
