package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.UgcListFragment;

/** The promotion's state: while it runs, diamond prices in the UGC list are halved. */
public final class PromotionObserver implements Observer<Boolean> {
    public final UgcListFragment fragment;
    public final int kind;

    public PromotionObserver(UgcListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean active) {
        fragment.discountEnabled = active != null && active;
        if (fragment.ugcListAdapter != null) fragment.ugcListAdapter.notifyDataSetChanged();
    }
}
