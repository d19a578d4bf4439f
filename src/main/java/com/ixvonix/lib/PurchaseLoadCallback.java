/*
 * Turns a loading value into the card event screen's busy state. While it is true, back presses
 * are blocked, isBuying is set and the loading view shows. Null or any other value clears all
 * three.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;

/** Shows the card event screen's loading view while a purchase is in progress. */
public final class PurchaseLoadCallback extends Lambda implements Function1 {
    public final CardEventActivity activity;

    public PurchaseLoadCallback(CardEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object loading) {
        boolean busy = Boolean.TRUE.equals(loading);
        activity.backPressBlocked = busy;
        activity.isBuying = busy;
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        return AnalyticsUnit.UNIT;
    }
}
