/*
 * Converts a Play Billing Purchase into PurchaseData from its SKUs, its token and fields read from
 * its object c. The delegate and listener fields are kept for callers; the static fromPurchase
 * never uses them.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PurchaseMapper {
    @NotNull
    public final rn1Delegate delegate;
    public PurchaseListener listener;

    public PurchaseMapper(@NotNull rn1Delegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public static PurchaseData fromPurchase(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        String purchaseToken = purchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(purchaseToken, "this.purchaseToken");
        // A missing autoRenewing field reads as false.
        boolean autoRenewing = purchase.c.optBoolean("autoRenewing");
        // Purchase state 4 maps to 2, every other state to 1
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        int quantity = purchase.c.optInt("quantity", 1);
        String orderId = purchase.c.optString("orderId");
        // An empty orderId becomes null, so callers see a single form for "no order id".
        if (TextUtils.isEmpty(orderId)) {
            orderId = null;
        }

        return new PurchaseData(skus, purchaseToken, autoRenewing, purchaseState, quantity, orderId);
    }

}
