package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * The button of a revealed "thanks" card (type 3, nothing won): the area's listener sends the
 * player to the event list to earn more cards (its onScratchFinished).
 * kind is the compiled click dispatcher's case number.
 */
public final class ThanksClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView areaView;

    public ThanksClickListener(ScratchcardScratchAreaView areaView, int kind) {
        this.areaView = areaView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ScratchcardScratchAreaView.ScratchRewardListener listener = areaView.listener;
        if (listener != null && !areaView.animating) {
            listener.onScratchFinished();
        }
    }
}
