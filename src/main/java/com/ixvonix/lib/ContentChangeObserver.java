package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ModuleFragment;

/** Changed content makes the explorer reload its modules the next time it starts. */
public final class ContentChangeObserver implements Observer<Integer> {
    public final ModuleFragment fragment;
    public final int kind;

    public ContentChangeObserver(ModuleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer version) {
        if (version != null) fragment.setNeedsRefreshOnStart(true);
    }
}
