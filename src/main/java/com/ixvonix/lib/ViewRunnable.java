/*
 * Runnable that applies one of two operations to the stored view, chosen by type: 0 calls
 * OMVideoViewabilityTracker.a, and any other value calls UiUtils.d.
 */
package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;

import io.bidmachine.rendering.utils.UiUtils;

public final class ViewRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                OMVideoViewabilityTracker.a(this.view);
                return;
            default:
                UiUtils.d(this.view);
                return;
        }
    }
}
