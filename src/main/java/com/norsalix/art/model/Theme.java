package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A loaded theme as the theme screens show it (title, banner, duration, rewards). */
public class Theme {
    public final ThemeInfo info;

    public Theme(ThemeInfo info) {
        this.info = info;
    }

    public String getThemeKey() { return info.themeKey; }
    public String getTitle() { return info.title; }
    public String getDescription() { return info.description; }
    public String getBannerImage() { return info.bannerImage; }
    public String getPreview() { return info.preview; }

    public List<PaintingTaskBrief> getTaskList() {
        return info.taskList == null ? Collections.emptyList() : info.taskList;
    }

    /** "start - end", or the one date that is known, or "". */
    public String getDisplayDuration() {
        String start = info.startTime, end = info.endTime;
        boolean hasStart = start != null && !start.isEmpty(), hasEnd = end != null && !end.isEmpty();
        if (hasStart && hasEnd) return start + " - " + end;
        return hasStart ? start : hasEnd ? end : "";
    }

    /**
     * The rewards this user can get: ad tickets only while neither subscribed nor holding an ad
     * ticket pass (noAdVip), event props only while a card event is collecting.
     */
    public List<ThemeReward> getRewardList(boolean notSubscribed, boolean noAdVip, boolean eventActive) {
        List<ThemeReward> out = new ArrayList<>();
        if (info.rewards == null) return out;
        for (ThemeReward reward : info.rewards) {
            if (reward == null) continue;
            if (reward.rewardType == ThemeReward.TYPE_AD_TICKET && !(notSubscribed && noAdVip)) continue;
            if (reward.rewardType == ThemeReward.TYPE_EVENT_PROPS && !eventActive) continue;
            out.add(reward);
        }
        return out;
    }
}
