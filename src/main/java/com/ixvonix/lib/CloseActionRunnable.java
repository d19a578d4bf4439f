/*
 * Defers one of three actions on a stored target until run, picked by an int kind fixed at
 * construction: kinds 0 and 1 pass the target to static methods of its own type, and any other
 * kind passes it to FileLoader.b.
 */
package com.ixvonix.lib;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class CloseActionRunnable implements Runnable {
    public final int kind ;
    public final Object target;

    public CloseActionRunnable(Object target,int kind) {
         this.kind = kind;
         this.target = target;
    }

    @Override
    public void run() {
        // The target must be of the type its kind casts to, or run throws ClassCastException.
        switch (kind) {
            case 0: {
                io.bidmachine.rendering.internal.controller.e.f.a((io.bidmachine.rendering.internal.controller.e.f)target);
                return;
            }
            case 1: {
                HyBidEndCardView.e((HyBidEndCardView)target);
                return;
            }
            default: {
                FileLoader.b((FileLoader)target);
                return;
            }
        }

    }
}
