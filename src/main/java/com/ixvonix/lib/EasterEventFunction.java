package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.EasterFragment;

/** The main screen's events to the Easter tab: any of them refreshes the egg count and rewards. */
public final class EasterEventFunction extends Lambda implements Function1 {
    public final EasterFragment fragment;

    public EasterEventFunction(EasterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object event) {
        if (event != null && fragment.isAdded()) {
            fragment.updateOwnCount();
            fragment.updateRedeemState();
        }
        return AnalyticsUnit.UNIT;
    }
}
