package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The redeem button of a revealed scratch card: the compiled click dispatcher of the scratch area,
 * whose case number (index) picks the area listener's handler. The listener's method names do not
 * match their bodies, so each case calls the handler that does its card's job: 15 discounts
 * (onStoryRedeemed buys them), 16 ad tickets, 17 hints (onDiscountRedeemed credits them), 18 story
 * keys (onCardEventRedeemed redeems them), 22 the picture (opened by onHintRedeemed), 23 the
 * card-event reward (onThanksClicked adds its items).
 */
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
        if (listener == null || areaView.animating) {
            return;
        }
        switch (index) {
            case 16:
                listener.onAdTicketRedeemed(reward);
                return;
            case 17:
                listener.onDiscountRedeemed(reward);
                return;
            case 18:
                listener.onCardEventRedeemed(reward);
                return;
            case 22:
                listener.onHintRedeemed(reward);
                return;
            case 23:
                listener.onThanksClicked(reward);
                return;
            default:
                listener.onStoryRedeemed(reward);
        }
    }
}
