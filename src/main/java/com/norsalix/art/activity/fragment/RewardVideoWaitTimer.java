package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdStateHelper;

/** Waits for the second unlock video and shows it with its own listener once loaded. */
public final class RewardVideoWaitTimer extends RewardLoadTimer {
    public final AdRegistry.AdCallback2 listener;

    public RewardVideoWaitTimer(ModuleFragment fragment, AdRegistry.AdCallback2 listener, FragmentActivity activity) {
        super(fragment, activity);
        this.listener = listener;
    }

    @Override
    protected void showAd() {
        AdStateHelper.show(listener, "unlock", false);
    }
}
