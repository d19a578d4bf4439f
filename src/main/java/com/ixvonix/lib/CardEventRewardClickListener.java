package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The redeem button of a revealed card-event card (type 5): the area's listener credits 100 props
 * to the card's event and opens its list (its onThanksClicked holds that).
 * kind is the compiled click dispatcher's case number.
 */
public final class CardEventRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public CardEventRewardClickListener(int kind, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.kind = kind;
        this.areaView = areaView;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onThanksClicked(reward);
        }
    }
}
