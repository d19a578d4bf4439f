/*
 * A reward-dialog listener that reports an ad as available at random, never allows the diamond
 * option and ignores every event callback.
 */
package com.ixvonix.lib;

import java.util.Random;

import com.norsalix.art.activity.fragment.RewardLoadingDialog;

public final class RandomAdGate implements RewardLoadingDialog.Listener {
    @Override
    public final boolean isAdAvailable(boolean z) {
        // The argument is unused. A negative draw such as -30 still counts, so roughly one call in
        // fifteen returns true.
        return new Random().nextInt() % 15 == 0;
    }

    @Override
    public final boolean canUseDiamond() {
        return false;
    }

    @Override
    public final void onAdStateChanged(boolean z) {
    }

    @Override
    public final void onAnimationFinished() {
    }

    @Override
    public final void onRemoveAdPurchased() {
    }

    @Override
    public final void onRewardCancelled() {
    }

    @Override
    public final void onRewardPrepared() {
    }

    @Override
    public final void onRewardResult(boolean z) {
    }
}
