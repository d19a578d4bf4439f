package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.fragment.UnlockDialogFragment;

/**
 * The same unlock-on-reward handling for a video shown through the ad manager's own placements
 * (the path taken when "unlock" is not a preloaded placement).
 */
public final class RewardAdListener2 extends RewardAdListener {
    public RewardAdListener2(UnlockDialogFragment dialog, BooleanHolder rewarded, Activity activity) {
        super(dialog, rewarded, activity);
    }
}
