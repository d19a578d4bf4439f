package com.norsalix.art.model;

/** One reward for finishing a theme: type 0 hints, 1 ad tickets, 2 the active card event's props. */
public class ThemeReward {
    public static final int TYPE_HINT = 0;
    public static final int TYPE_AD_TICKET = 1;
    public static final int TYPE_EVENT_PROPS = 2;

    public int rewardType;
    public int rewardCount;

    public ThemeReward() {
    }

    public ThemeReward(int rewardType, int rewardCount) {
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
    }

    public int getRewardType() { return rewardType; }
    public int getRewardCount() { return rewardCount; }
}
