/*
 * Casts activity to the store type its branch expects, so each listener must be built with the
 * matching activity. Branches 0 and 1 share state through EventStoreActivity.lastPurchaseSku: 0
 * writes the weekly SKU and 1 buys whatever is stored there.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.EventPropsStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;

/**
 * Subscription buttons of the event stores. EventStoreActivity: branch 0 selects the weekly plan,
 * 1 buys the selected plan. EventPropsStoreActivity (branch 11): buys the plan shown as selected.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final BasePromotionActivity activity;
    public final int branch;

    public SubscribeClickListener(BasePromotionActivity activity, int branch) {
        this.activity = activity;
        this.branch = branch;
    }

    @Override
    public void onClick(View view) {
        switch (branch) {
            case 0: {
                EventStoreActivity store = (EventStoreActivity) activity;
                View weekly = store.weeklyView;
                // A tap on an already selected weekly plan changes nothing, and the stored SKU
                // stays as it is.
                if (!weekly.isSelected()) {
                    weekly.setSelected(true);
                    store.setWeeklySelected(true);
                    store.lastPurchaseSku = "6.99_weekly_subscribe";
                }
                break;
            }
            case 1: {
                EventStoreActivity store = (EventStoreActivity) activity;
                String sku = store.lastPurchaseSku;
                // Nothing is bought until a plan is picked.
                if (sku != null && !sku.isEmpty()) {
                    // The request is typed "subs", unlike the "inapp" requests made by
                    // StorePurchases.
                    store.startPurchase(new PurchaseRequest(sku, "subs", null), null);
                }
                break;
            }
            // Every branch other than 0 and 1 lands here, not only 11; nothing is bought while
            // currentPlan is null.
            default: {
                EventPropsStoreActivity store = (EventPropsStoreActivity) activity;
                if (store.currentPlan != null) {
                    store.startPurchase(store.currentPlan);
                }
                break;
            }
        }
    }
}
