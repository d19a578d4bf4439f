package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The redeem button of a revealed ad-ticket card (type 2): the area's listener grants the ticket.
 * kind is the compiled click dispatcher's case number.
 */
public final class AdTicketRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;
    public final ScratchcardReward reward;

    public AdTicketRewardClickListener(int kind, ScratchcardScratchAreaView areaView, ScratchcardReward reward) {
        this.kind = kind;
        this.areaView = areaView;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onAdTicketRedeemed(reward);
        }
    }
}
