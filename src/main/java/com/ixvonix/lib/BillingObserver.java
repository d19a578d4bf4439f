package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.UgcListFragment;

/** A purchase went through: the UGC list is redrawn (locks may be gone). */
public final class BillingObserver implements Observer<Object> {
    public final UgcListFragment fragment;
    public final int kind;

    /** The theme screen, when this observes for it (then fragment is null). */
    public final com.norsalix.art.activity.ThemeDetailActivity activity;

    public BillingObserver(UgcListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.activity = null;
    }

    /** For the theme screen: a subscription change redraws its pictures (locks, video labels). */
    public BillingObserver(com.norsalix.art.activity.ThemeDetailActivity activity, int kind) {
        this.fragment = null;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object purchase) {
        if (activity != null) {
            if (activity.paintingTaskAdapter != null) activity.paintingTaskAdapter.notifyDataSetChanged();
            return;
        }
        if (purchase != null && fragment.ugcListAdapter != null) fragment.ugcListAdapter.notifyDataSetChanged();
    }
}
