package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.RewardStateRef;
import com.norsalix.art.model.PaintingTaskBrief;

/** The second unlock video offered after an unearned reward; it is recorded as an interstitial unlock. */
public final class UnlockRewardListener extends RewardVideoUnlockListener {
    public UnlockRewardListener(ModuleFragment.ModuleItemClickListener itemListener, PaintingTaskBrief brief,
                                ModuleFragment host, FragmentActivity activity) {
        super(host, activity, new RewardStateRef(), brief, itemListener);
    }

    @Override
    protected boolean isInterstitial() {
        return true;
    }
}
