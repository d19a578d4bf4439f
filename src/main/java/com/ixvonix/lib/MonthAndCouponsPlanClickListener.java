/*
 * Handles two event props store buttons by kind: 0 only re-renders the plan views for the monthly
 * discount plan, and any other kind starts the purchase of the 50 card events product.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;

/** Event props store: kind 0 picks the monthly plan, kind 1 buys 50 card events. */
public final class MonthAndCouponsPlanClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public MonthAndCouponsPlanClickListener(EventPropsStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 returns after updating the views, so it never starts a purchase.
        if (kind == 0) {
            activity.updatePlanViews(PremiumPlan.MONTHLY_DISCOUNT);
            return;
        }
        EventPropsPurchases.buy(activity, "9.99_50cardevents", "50cardevents");
    }
}
