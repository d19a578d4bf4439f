/*
 * Holds a target, an argument and a kind, and on run passes the target and argument to a static
 * method of a mediation ad class chosen by kind.
 */
package com.ixvonix.lib;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class AdDispatchRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final com.applovin.impl.mediation.ads.a target;

    public AdDispatchRunnable(com.applovin.impl.mediation.ads.a target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the ad view and every other kind to the fullscreen ad; stored values of
        // the wrong class for that kind throw ClassCastException here.
        switch (this.kind) {
            default: {
                MaxFullscreenAdImpl.k((MaxFullscreenAdImpl)this.target, (String)this.argument);
                return;
            }
            case 0: {
                MaxAdViewImpl.b((MaxAdViewImpl)this.target, (com.applovin.impl.he)this.argument);
                return;
            }
        }
    }
}
