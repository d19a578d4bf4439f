package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.EventPropsStoreActivity;

/** In-app purchases started from the event props store's hint and coupon rows. */
public final class EventPropsPurchases {
    private EventPropsPurchases() {
    }

    /** Buys sku (one at a time) and reports the click with its button name. */
    public static void buy(EventPropsStoreActivity activity, String sku, String button) {
        Bundle bundle = BundleFactory.bundleOf("button", button);
        EventTrackerHolder.Reporter.reportEvent(bundle, "store_props_onClick");
        if (activity.isPurchasing) {
            return;
        }
        activity.startPurchase(new PurchaseRequest(sku, "inapp", null), null);
    }
}
