package com.ixvonix.lib;

/**
 * Coins (the diamond balance, DiamondManager) still owed to the user by a reward screen; the
 * feedback thank-you (ClickHandler3 action 14) hands them out when no hints are owed. None by
 * default.
 */
public final class CoinRewards {
    public static int pendingCoins = 0;

    private CoinRewards() {
    }
}
