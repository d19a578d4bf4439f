package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

/** A new diamond balance redraws the theme's pictures (their diamond prices and locks). */
public final class DiamondPackObserver implements Observer<Integer> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public DiamondPackObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer balance) {
        if (activity.paintingTaskAdapter != null) activity.paintingTaskAdapter.notifyDataSetChanged();
    }
}
