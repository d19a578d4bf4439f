package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.CouponDialogFragment;

/** The card event's coupon choice: buys the event, which takes the coupon's discounted price. */
public final class CardEventCouponCallback implements CouponDialogFragment.Callback {
    public final CardEventActivity activity;
    public final String eventId;

    public CardEventCouponCallback(CardEventActivity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void onUseCoupon() {
        activity.purchaseEvent(eventId);
    }
}
