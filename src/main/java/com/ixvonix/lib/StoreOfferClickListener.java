/*
 * Maps the two offer buttons of the promotion store to purchases through StorePurchases: kind 0
 * buys the coin pack with price label "3.99", and any other kind buys the unlimited-hints SKU from
 * AchievementFilter.Skus.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** Promotion store offers: kind 0 buys 1000 coins, kind 1 buys unlimited hints. */
public final class StoreOfferClickListener implements View.OnClickListener {
    public final PromotionStoreDialog dialog;
    public final int kind;

    public StoreOfferClickListener(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            StorePurchases.buy(dialog, "3.99usd_1000coins", "3.99");
        } else {
            // The "btn" value reported for this offer is a label, not a price.
            StorePurchases.buy(dialog, AchievementFilter.Skus.getUnlimitedHintsSku(), "unlimited_hints");
        }
    }
}
