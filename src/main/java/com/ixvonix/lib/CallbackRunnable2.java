/*
 * Runs a Function0 callback in one of two ways chosen by mode: mode 0 hands it to an InMobi
 * helper, any other mode invokes it directly on the thread that runs this Runnable.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.ColorDoneLottieAnimationView;

public final class CallbackRunnable2 implements Runnable {
    public final Function0 callback;
    public final int mode;

    public CallbackRunnable2(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                com.inmobi.media.c0.a(callback);
                break;
            default:
                Function0 callback = this.callback;
                int animationMode = ColorDoneLottieAnimationView.animationMode;
                // A null callback fails here with an exception naming "$callback" rather than
                // inside invoke.
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
        }

    }
}
