package com.ixvonix.lib;

import android.view.View;

/** A news row of one event kind (its view type picks the click action in RewardHost). */
public final class EventItemHolderD extends BaseNewsViewHolder {
    public EventItemHolderD(View itemView) {
        super(itemView);
    }
}
