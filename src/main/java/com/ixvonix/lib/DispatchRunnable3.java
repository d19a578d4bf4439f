/*
 * Runnable that hands its stored target and int argument to one of four static calls chosen by
 * type, and any type other than 0, 1 or 2 takes the last one. A target that is not the class its
 * branch casts to fails with ClassCastException.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.exoplayer.AudioFocusManager;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object target;
    public final int argument;

    /**
     * The constructor takes type last.
     */
    public DispatchRunnable3(Object target, int argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        int argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                com.applovin.impl.sdk.f.b((com.applovin.impl.sdk.f.a) target, argument);
                return;
            case 1:
                com.inmobi.ads.controllers.c.B((com.inmobi.ads.controllers.c) target, argument);
                return;
            case 2:
                com.inmobi.media.g6.a((com.inmobi.media.g6) target, argument);
                return;
            default:
                AudioFocusManager.a.a((AudioFocusManager.a) target, argument);
                return;
        }
    }
}
