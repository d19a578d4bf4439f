package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The button of a revealed picture card (type 4): the area's listener opens the picture (its
 * onHintRedeemed is the one that previews and opens the reward's task).
 * kind is the compiled click dispatcher's case number.
 */
public final class PicRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public PicRewardClickListener(int kind, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.kind = kind;
        this.areaView = areaView;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onHintRedeemed(reward);
        }
    }
}
