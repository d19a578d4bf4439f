package com.ixvonix.lib;

/** Whether the user earned the reward of the ad being shown (set by the ad's callback). */
public final class RewardStateRef {
    public boolean rewarded;
}
