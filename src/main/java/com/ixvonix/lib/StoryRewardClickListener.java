package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/** The redeem button of a revealed story-key card: the area's listener redeems it. */
public final class StoryRewardClickListener implements View.OnClickListener {
    public final int index;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public StoryRewardClickListener(int index, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.index = index;
        this.areaView = areaView;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onStoryRedeemed(reward);
        }
    }
}
