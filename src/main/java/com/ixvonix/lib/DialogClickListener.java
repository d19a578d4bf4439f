/*
 * Picks the reward loading dialog's action by kind; every action logs an unlock click first, and
 * any non-zero kind acts as the purchase.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.RewardLoadingDialog;

/** Clicks of the reward loading dialog: kind 0 closes it, kind 1 buys remove-ads from its price label. */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The target must be a RewardLoadingDialog, or the cast throws ClassCastException.
        RewardLoadingDialog dialog = (RewardLoadingDialog) target;
        if (kind == 0) {
            dialog.logUnlockClick("close");
            RewardLoadingDialog.Listener listener = dialog.getListener();
            // The dialog still closes when it has no listener.
            if (listener != null) {
                listener.onRewardCancelled();
            }
            // Allowing state loss lets the close go through even after the activity has saved its
            // state.
            dialog.dismissAllowingStateLoss();
        } else {
            dialog.logUnlockClick("remove_ads");
            dialog.handlePurchase(new PurchaseRequest(BillingUtils.REMOVE_ADS_SKUS[0], "inapp", null));
        }
    }
}
