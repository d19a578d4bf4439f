/*
 * Handles two buttons of the event props store with one class, choosing the action by the kind
 * given at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;
import com.norsalix.art.activity.TermsDialog;

/** Event props store: kind 0 opens the privacy policy, kind 1 buys 3 card events. */
public final class PrivacyAndCouponsPlanClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public PrivacyAndCouponsPlanClickListener(EventPropsStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new TermsDialog(true).show(activity);
            return;
        }
        // Any kind other than 0 reaches this purchase, not only 1.
        EventPropsPurchases.buy(activity, "2.99_3cardevents", "3cardevents");
    }
}
