/*
 * Packages one deferred callback as a Runnable for one of two ad SDKs. The constructor used sets
 * kind, and run passes the four stored values to a static method of the matching SDK class.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class CallbackRunnable3 implements Runnable {
    /**
     * 0 comes from the MaxAdListener constructor and 1 from the other one; any value other than 0
     * takes the default branch.
     */
    public final int kind;
    /**
     * These fields hold different types for each kind, and run casts them back to the types given
     * to that constructor.
     */
    public final Object target;
    public final String text;
    public final boolean flag;
    public final Object extra;

    public CallbackRunnable3(com.inmobi.media.e5 e5Var, String str, boolean z, com.inmobi.media.w1 w1Var) {
        this.kind = 1;
        this.target = e5Var;
        this.text = str;
        this.flag = z;
        this.extra = w1Var;
    }

    public CallbackRunnable3(boolean z, MaxAdListener maxAdListener, String str, MaxError maxError) {
        this.kind = 0;
        this.flag = z;
        this.target = maxAdListener;
        this.text = str;
        this.extra = maxError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.gc.k(this.flag, (MaxAdListener) this.target, this.text, (MaxError) this.extra);
                return;
            default:
                com.inmobi.media.h2.a((com.inmobi.media.e5) this.target, this.text, this.flag, (com.inmobi.media.w1) this.extra);
                return;
        }
    }
}
