/*
 * Watches finished purchases while the promotion store dialog is shown and closes the dialog when
 * a purchase includes a subscription SKU.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** A purchase finished while the promotion store dialog is open: a subscription or unlimited hints closes it. */
public final class PurchaseEventObserver implements Observer<Purchase> {
    public final PromotionStoreDialog dialog;
    public final int kind;

    public PurchaseEventObserver(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Purchase purchase) {
        // A null value carries no purchase and is skipped.
        if (purchase == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            // The first subscription SKU found ends the loop, and other SKUs leave the dialog
            // open.
            if (AchievementFilter.Skus.getSubscriptionSkus().contains(sku)) {
                DebugLog.logDebug("PromotionStoreDialog", "subscribed: " + sku);
                // isAdded keeps a detached dialog from being dismissed, and
                // dismissAllowingStateLoss works even after the state was saved.
                if (dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
        }
    }
}
