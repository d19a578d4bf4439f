/*
 * Handles two buttons of the event props store, chosen by kind. Kind 0 runs the store's closing
 * step and finishes it; any other kind starts the purchase of the 12-hint product.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;

/** Event props store: kind 0 closes the store, kind 1 buys 12 hints. */
public final class CloseAndHintPlanClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public CloseAndHintPlanClickListener(EventPropsStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.beforeFinish();
            activity.finish();
            return;
        }
        // Every kind other than 0 reaches this line, not only 1.
        EventPropsPurchases.buy(activity, "0.99_12hints", "12hints");
    }
}
