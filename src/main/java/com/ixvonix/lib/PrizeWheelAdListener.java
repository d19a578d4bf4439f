package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.LuckyBoxDialog;

/**
 * The same prize-wheel reward handling for an ad shown through the ad manager's own placements
 * (the path taken when the "unlock" placement is not preloaded).
 */
public final class PrizeWheelAdListener extends PrizeWheelRewardListener {
    public PrizeWheelAdListener(LuckyBoxDialog dialog, BooleanHolder rewarded) {
        super(dialog, rewarded);
    }
}
