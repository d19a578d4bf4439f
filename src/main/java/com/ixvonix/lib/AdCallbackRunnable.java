/*
 * Packs an ad-availability flag, a MaxAdListener and a MaxAd into a Runnable, so a later run() can
 * pass all three together to one of two static helpers in com.applovin.impl.gc, chosen by mode.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdCallbackRunnable implements Runnable
{
    public final int mode;
    public final boolean adAvailable;
    public final MaxAdListener listener;
    public final MaxAd ad;
    
    public AdCallbackRunnable(final boolean adAvailable, final MaxAdListener listener, final MaxAd ad, final int mode) {
        super();
        this.mode = mode;
        this.adAvailable = adAvailable;
        this.listener = listener;
        this.ad = ad;
    }
    
    @Override
    public final void run() {
        // Mode 0 goes to gc.m. Every other value, including negatives such as -1, falls through to
        // gc.i.
        switch (this.mode) {
            default: {
                com.applovin.impl.gc.i(this.adAvailable, this.listener, this.ad);
                break;
            }

            case 0: {
                com.applovin.impl.gc.m(this.adAvailable, this.listener, this.ad);
                break;
            }
        }
    }
}
