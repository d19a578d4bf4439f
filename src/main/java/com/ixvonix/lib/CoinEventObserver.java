package com.ixvonix.lib;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** A diamond or coin pack was bought in the promotion store dialog: its diamonds (and hints) are added. */
public final class CoinEventObserver implements Observer<String> {
    public final PromotionStoreDialog dialog;
    public final int kind;

    public CoinEventObserver(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(String sku) {
        Merchandise merchandise = MerchandiseRegistry.find(sku);
        if (merchandise == null || merchandise.type != MerchandiseRegistry.TYPE_COINS) {
            return;
        }
        DiamondManager.addDiamonds(merchandise.count);
        if (sku.endsWith("_20hints")) {
            HintManager.addHints(20);
        }
        Bundle bundle = BundleFactory.bundleOf("sku", sku);
        EventTrackerHolder.Reporter.reportEvent(bundle, dialog.getStoreName() + "_purchase");
    }
}
