package com.ixvonix.lib;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * The same double-bonus reward for an ad shown through the ad manager's own placements (the path
 * taken when "playing_time" is not a preloaded placement).
 */
public final class SecondAdListener extends FirstAdListener {
    public SecondAdListener(PlayingTimeTaskFinishActivity activity) {
        super(activity);
    }
}
