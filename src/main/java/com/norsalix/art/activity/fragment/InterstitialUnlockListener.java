package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.RewardStateRef;
import com.norsalix.art.model.PaintingTaskBrief;

/** The explorer's unlock interstitial: once it is shown the picture counts as unlocked. */
public final class InterstitialUnlockListener extends RewardVideoUnlockListener {
    public InterstitialUnlockListener(ModuleFragment fragment, FragmentActivity activity, RewardStateRef state,
                                      PaintingTaskBrief task, ModuleFragment.ModuleItemClickListener itemListener) {
        super(fragment, activity, state, task, itemListener);
    }

    @Override
    protected boolean isInterstitial() {
        return true;
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        // An interstitial has no reward: being shown is what unlocks.
        onRewarded(0, "interstitial");
    }
}
