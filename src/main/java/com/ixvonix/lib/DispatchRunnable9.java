/*
 * Runnable that delivers a stored boolean to one of four static handlers, chosen by type and
 * applied to a stored target.
 */
package com.ixvonix.lib;

import com.chartboost.sdk.ads.Interstitial;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class DispatchRunnable9 implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable9(int i, Object obj, boolean z) {
        this.type = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.applovin.impl.q1.a.g((com.applovin.impl.q1.a) this.target, this.flag);
                return;
            case 1:
                com.applovin.impl.sg_2.i((com.applovin.impl.sg_2) this.target, this.flag);
                return;
            case 2:
                Interstitial.a(this.flag, (Interstitial) this.target);
                return;
            // Any type other than 0, 1 or 2 lands here, so the target must be a VideoPlayerView or
            // the cast throws.
            default:
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                VideoPlayerView.l(this.flag, videoPlayerView);
                return;
        }
    }

    /**
     * Shortcut constructor that fixes type 2, the Interstitial case.
     */
    public DispatchRunnable9(boolean z, Interstitial interstitial) {
        this.type = 2;
        this.flag = z;
        this.target = interstitial;
    }
}
