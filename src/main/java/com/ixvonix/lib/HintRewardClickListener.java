package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The redeem button of a revealed hint card (types 0 and 1): the area's listener grants the hints
 * (its onDiscountRedeemed is the one that credits HintViewModel).
 * kind is the compiled click dispatcher's case number.
 */
public final class HintRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public HintRewardClickListener(int kind, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.kind = kind;
        this.areaView = areaView;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onDiscountRedeemed(reward);
        }
    }
}
