/*
 * Writes each emitted diamond count into the reward screen's counter as decimal text.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/** The diamond reward screen shows the user's diamond balance as it changes. */
public final class ViewModelObserver implements Observer<Integer> {
    public final DiamondRewardFinishActivity activity;
    public final int kind;

    public ViewModelObserver(DiamondRewardFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer count) {
        // A null count or a missing view skips the update, so the counter keeps its last value.
        if (activity.tvDiamondCount != null && count != null) {
            activity.tvDiamondCount.setText(String.valueOf(count));
        }
    }
}
