/*
 * Redraws a ModuleFragment's list on each new diamond count; the count itself is not read.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ModuleFragment;

/** A new diamond balance redraws the explorer (its diamond-priced pictures). */
public final class DiamondChangeObserver implements Observer<Integer> {
    public final ModuleFragment fragment;
    public final int kind;

    public DiamondChangeObserver(ModuleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer count) {
        // getView is null before the view exists or after it is destroyed; skipping then keeps the
        // adapter of a viewless fragment untouched.
        if (fragment.getView() != null) fragment.getModuleListAdapter().notifyDataSetChanged();
    }
}
