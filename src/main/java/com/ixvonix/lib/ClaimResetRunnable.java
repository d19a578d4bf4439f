package com.ixvonix.lib;

import android.view.View;

/** Clears a claim button's selected (claimable) state, so one claim cannot open the reward twice. */
public final class ClaimResetRunnable implements Runnable {
    public final View view;

    public ClaimResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setSelected(false);
    }
}
