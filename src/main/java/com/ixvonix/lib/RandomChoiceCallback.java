/*
 * Supplies a reward dialog listener that ignores every event, always reports that it is not
 * loading, and grants a free reward at random.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.RewardLoadingDialog;

import java.util.Random;

public final class RandomChoiceCallback implements RewardLoadingDialog.Listener {
    @Override
    public final void onDismiss() {
    }

    // Succeeds for roughly one call in fifteen.
    @Override
    public final boolean tryFreeReward(boolean z) {
        // A new Random is made for each call; negative multiples of 15 also leave remainder 0, so
        // both signs count.
        return new Random().nextInt() % 15 == 0;
    }

    @Override
    public final void onLoadResult(boolean z) {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void grantReward(boolean z) {
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTimeout() {
    }
}
