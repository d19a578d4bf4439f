package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** Purchases started from the promotion store dialog's price buttons. */
public final class StorePurchases {
    private StorePurchases() {
    }

    /** Buys sku (when the registry knows it) and reports the click as "btn"=price under the store's name. */
    public static void buy(PromotionStoreDialog dialog, String sku, String price) {
        Merchandise merchandise = MerchandiseRegistry.find(sku);
        if (merchandise != null && merchandise.makePurchase) {
            dialog.handlePurchase(new PurchaseRequest(sku, "inapp", merchandise));
        }
        Bundle bundle = BundleFactory.bundleOf("btn", price);
        EventTrackerHolder.Reporter.reportEvent(bundle, dialog.getStoreName() + "_onClick");
    }
}
