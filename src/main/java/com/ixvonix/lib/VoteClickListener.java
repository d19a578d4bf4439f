package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.VotingItemView;

/**
 * The vote button's click: tells the voting item's listener (if any) which option was voted for
 * and the count it showed, reading the item's count and type at click time. kind is the compiled dispatcher's case
 * number (3: vote); it has no other case.
 */
public final class VoteClickListener implements View.OnClickListener {
    private final VotingItemView item;
    private final int kind;

    public VoteClickListener(VotingItemView item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VotingItemView.VotingItemListener listener = item.getListener();
        if (listener != null) {
            listener.onVote(item.voteCount, item.getType());
        }
    }
}
