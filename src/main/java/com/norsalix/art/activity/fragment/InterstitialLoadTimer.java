/*
 * Supplies the two steps that RewardLoadTimer leaves open for the unlock interstitial. Readiness
 * is asked of AdManager with PaintingTaskListFragment's shared ad location keys. Showing passes
 * the "unlock" placement and the listener given at construction.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.ad.AdManager;

/** Waits for the unlock interstitial and shows it with the unlock listener once loaded. */
public final class InterstitialLoadTimer extends RewardLoadTimer {
    public final InterstitialUnlockListener listener;

    public InterstitialLoadTimer(ModuleFragment fragment, FragmentActivity activity, InterstitialUnlockListener listener) {
        super(fragment, activity);
        this.listener = listener;
    }

    @Override
    protected boolean isReady() {
        // Uses the same location keys as the show call below, so readiness is checked for the same
        // ads that would be shown.
        return AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys);
    }

    @Override
    protected void showAd() {
        AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, listener);
    }
}
