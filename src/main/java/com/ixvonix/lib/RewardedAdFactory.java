package com.ixvonix.lib;

/** Makes the rewarded ad of a screen (the "unlock" placement). */
public final class RewardedAdFactory {
    private RewardedAdFactory() {
    }

    public static RewardedAdLoader create() {
        return new RewardedAdLoader("unlock");
    }
}
