package com.ixvonix.lib;

/** One playing-time goal: after targetTime minutes of painting, rewardDiamonds diamonds. */
public final class PlayingTimeTask {
    public final int targetTime;
    public final int rewardDiamonds;

    public PlayingTimeTask(int targetTime, int rewardDiamonds) {
        this.targetTime = targetTime;
        this.rewardDiamonds = rewardDiamonds;
    }
}
