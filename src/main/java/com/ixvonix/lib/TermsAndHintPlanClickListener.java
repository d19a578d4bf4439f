/*
 * One listener class serves both buttons of the event props store, picking its action by the kind
 * passed in at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;
import com.norsalix.art.activity.TermsDialog;

/** Event props store: kind 0 opens the terms of service, kind 1 buys 100 hints. */
public final class TermsAndHintPlanClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public TermsAndHintPlanClickListener(EventPropsStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 goes to the purchase, not only 1.
        if (kind == 0) {
            new TermsDialog(false).show(activity);
            return;
        }
        EventPropsPurchases.buy(activity, "5.99_100hints", "100hints");
    }
}
