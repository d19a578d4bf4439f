/*
 * Handles taps on the promotion store's two item buttons, chosen by kind. Any kind but 0 starts
 * the pack purchase through StorePurchases. Kind 0 reports the tap and shows the dialog's rewarded
 * ad, crediting diamonds through the ad callback.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Promotion store items: kind 0 watches a reward video for 10 diamonds (when one is loaded),
 * kind 1 buys the 600 diamonds + 20 hints pack.
 */
public final class StoreItemClickListener implements View.OnClickListener {
    /** Diamonds one reward video gives. */
    public static final int AD_DIAMONDS = 10;

    public final PromotionStoreDialog dialog;
    public final int kind;

    public StoreItemClickListener(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 is treated as the pack, so kind 1 and unexpected values alike buy
        // it.
        if (kind != 0) {
            StorePurchases.buy(dialog, "2.99usd_600diamonds_20hints", "2.99");
            return;
        }
        FragmentActivity activity = dialog.getActivity();
        // A dialog no longer attached to an activity has nothing to show the toast or ad on, so
        // the tap is dropped before it is reported.
        if (activity == null) {
            return;
        }
        Bundle bundle = BundleFactory.bundleOf("btn", "video");
        EventTrackerHolder.Reporter.reportEvent(bundle, dialog.getStoreName() + "_onClick");
        AdSpaceConfig loader = dialog.getAdLoader();
        if (!loader.isLoaded()) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show();
            return;
        }
        // Diamonds are added only when the callback's onRewarded runs; the ad's amount and type
        // are ignored and the fixed AD_DIAMONDS is credited.
        loader.show(activity, new AdRegistry.AdCallback2() {
            @Override
            public void onRewarded(int amount, String type) {
                DiamondManager.addDiamonds(AD_DIAMONDS);
            }
        });
    }
}
