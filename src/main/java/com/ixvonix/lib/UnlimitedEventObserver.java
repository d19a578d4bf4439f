/*
 * Acts only on a true value: it hides the dialog's unlimited-hints container if there is one, then
 * dismisses the dialog while it is still added. A null or false value is ignored.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** Unlimited hints were bought: the promotion store dialog hides that offer and closes. */
public final class UnlimitedEventObserver implements Observer<Boolean> {
    public final PromotionStoreDialog dialog;
    public final int kind;

    public UnlimitedEventObserver(PromotionStoreDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean bought) {
        if (bought == null || !bought) {
            return;
        }
        View container = dialog.getMUnlimitedHintsContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (dialog.isAdded()) {
            // dismissAllowingStateLoss avoids an exception when the purchase result arrives after
            // the host has saved its state.
            dialog.dismissAllowingStateLoss();
        }
    }
}
