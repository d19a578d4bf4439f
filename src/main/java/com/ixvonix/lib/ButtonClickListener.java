package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.TermsDialog;

/** Halloween store: kind 0 opens the privacy policy, kind 1 subscribes to the selected plan. */
public final class ButtonClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;
    public final int kind;

    public ButtonClickListener(HalloweenPromotionStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new TermsDialog(true).show(activity);
            return;
        }
        // One purchase at a time; the selected plan is bought.
        if (activity.isPurchasing) {
            return;
        }
        PremiumPlan plan = activity.currentPlan;
        activity.startPurchase(plan);
        Bundle bundle = BundleFactory.bundleOf("button", "subscribe", "plan", plan.productId);
        EventTrackerHolder.Reporter.reportEvent(bundle, "store_subscribe_onClick");
    }
}
