package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** Shows the running sync's item count in the "syncing" line of my works' account panel. */
public final class LoginProgressObserver implements Observer<Integer> {
    public final MyWorksFragment fragment;
    public final int kind;

    public LoginProgressObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer count) {
        if (fragment.tvSyncingDescription == null || !fragment.isAdded()) return;
        fragment.tvSyncingDescription.setText(fragment.getString(R.string.log_in_syncing, count == null ? 0 : count));
    }
}
