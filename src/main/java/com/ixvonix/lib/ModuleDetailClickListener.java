/*
 * Routes the two buttons of the module detail screen by kind: kind 0 starts the promotion activity
 * and reports a premium click, and any other kind shows the promotion store dialog and reports a
 * diamond store click.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * Buttons of the module screen: kind 0 "get premium" opens the subscription store, kind 1 the
 * diamond counter opens the diamond store.
 */
public final class ModuleDetailClickListener implements View.OnClickListener {
    public final ModuleDetailActivity activity;
    public final int kind;

    public ModuleDetailClickListener(ModuleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so every kind other than 0 falls through to the store dialog branch.
        if (kind == 0) {
            activity.startActivity(com.norsalix.art.activity.ChristmasPromotionActivity.createIntent(activity, false, null, null, "module_detail"));
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "premium"), "Explorer_BuyAll_onClick");
        } else {
            PromotionStoreDialog.Companion.newInstance("module_detail").show(activity.getSupportFragmentManager(), "promotion_store_dialog");
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", "module_detail"), "DiamondStore_onClick");
        }
    }
}
