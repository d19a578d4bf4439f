package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The redeem button of a revealed subscription-discount card (types 8 to 10): the area's listener
 * starts the discounted purchase (its onStoryRedeemed holds the discount products; the story-key
 * button shares this case).
 * kind is the compiled click dispatcher's case number.
 */
public final class DiscountRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public DiscountRewardClickListener(int kind, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.kind = kind;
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
