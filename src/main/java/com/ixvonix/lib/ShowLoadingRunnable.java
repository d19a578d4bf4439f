package com.ixvonix.lib;

import android.view.View;

/** Shows the loading view unless the ad already answered (the callback cleared pending). */
public final class ShowLoadingRunnable implements Runnable {
    public final BooleanHolder pending;
    public final View loadingView;

    public ShowLoadingRunnable(BooleanHolder pending, View loadingView) {
        this.pending = pending;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        if (pending.value) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
