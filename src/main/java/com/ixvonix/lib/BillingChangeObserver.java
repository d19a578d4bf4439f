/*
 * Redraws a ModuleFragment's module list once an observed purchase flag turns true, so locks and
 * ad labels follow the purchase.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ModuleFragment;

/** A finished purchase (subscription, remove-ads) redraws the explorer: locks and ad labels change. */
public final class BillingChangeObserver implements Observer<Boolean> {
    public final ModuleFragment fragment;
    public final int kind;

    public BillingChangeObserver(ModuleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean purchased) {
        // Only an explicit true redraws; false or null is ignored, as is a fragment whose view is
        // gone.
        if (Boolean.TRUE.equals(purchased) && fragment.getView() != null) {
            fragment.getModuleListAdapter().notifyDataSetChanged();
        }
    }
}
