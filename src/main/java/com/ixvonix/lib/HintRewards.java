package com.ixvonix.lib;

/** What one hint reward (a rewarded video, or the free hint without ads) grants. */
public final class HintRewards {
    /** Hints granted per reward. */
    public static final int REWARD_COUNT = 1;
    /** Hints owed by the next reward screen (the feedback thank-you grants them): one reward. */
    public static int pendingHints = REWARD_COUNT;

    private HintRewards() {
    }
}
