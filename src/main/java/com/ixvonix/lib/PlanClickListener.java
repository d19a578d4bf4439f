/*
 * Handles the Halloween store's button clicks. Kind 0 runs the activity's pre-finish step and
 * closes it. Any other kind selects the monthly plan and reports store_subscribe_onClick with
 * button=month.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

/** Halloween store: kind 0 closes the store, kind 1 picks the monthly plan. */
public final class PlanClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;
    public final int kind;

    public PlanClickListener(HalloweenPromotionStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.beforeFinish();
            activity.finish();
            // This return keeps a close click from also selecting a plan and reporting the
            // subscribe event.
            return;
        }
        activity.updatePlanSelection(PremiumPlan.MONTHLY);
        Bundle bundle = BundleFactory.bundleOf("button", "month");
        EventTrackerHolder.Reporter.reportEvent(bundle, "store_subscribe_onClick");
    }
}
