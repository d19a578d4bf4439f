/*
 * Maps the promotion store's two price buttons to purchases through StorePurchases, which also
 * reports the tap with the price string as its "btn" value; kind 0 is the diamond pack and every
 * other kind the coin pack.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** Promotion store price buttons: kind 0 buys 100 diamonds, kind 1 buys 400 coins. */
public final class StorePriceClickListener implements View.OnClickListener {
    public final PromotionStoreDialog dialog;
    public final int kind;

    public StorePriceClickListener(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            StorePurchases.buy(dialog, "0.99usd_100diamonds", "0.99");
        } else {
            StorePurchases.buy(dialog, "1.99usd_400coins", "1.99");
        }
    }
}
