/*
 * Reacts to changes in the subscription LiveData on the module detail screen. It stores the flag
 * on the activity, tells the task adapter whether to hide video labels, redraws the list and then
 * recomputes the buy-all price.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

/** The subscription state: subscribers pay half the diamond price and see no video labels. */
public final class SubscriptionObserver implements Observer<Boolean> {
    public final ModuleDetailActivity activity;
    public final int moduleType;

    public SubscriptionObserver(ModuleDetailActivity activity, int moduleType) {
        this.activity = activity;
        this.moduleType = moduleType;
    }

    @Override
    public void onChanged(Boolean subscribed) {
        // A destroyed activity is skipped, because its adapter and views must no longer be
        // touched.
        if (activity.isDestroyed()) return;
        // A null value counts as not subscribed.
        activity.setSubscribed(Boolean.TRUE.equals(subscribed));
        activity.getPaintingTaskAdapter().setHideVideoLabel(activity.getSubscribed());
        activity.getPaintingTaskAdapter().notifyDataSetChanged();
        activity.updateBuyAllPrice();
    }
}
