package com.ixvonix.lib;

import android.view.View;

/** A news row of one event kind (its view type picks the click action in RewardHost). */
public final class EventItemHolderB extends BaseNewsViewHolder {
    public EventItemHolderB(View itemView) {
        super(itemView);
    }
}
