/*
 * Runnable that passes its AdView to one of two static AdView methods when run. An action of 0
 * selects AdView.o, and any other value, including negatives, selects AdView.s.
 */
package com.ixvonix.lib;

import io.bidmachine.rendering.ad.view.AdView;

public final class AdViewTask implements Runnable {
    public final AdView view;
    public final int action;

    public AdViewTask(AdView view, int action) {
        this.action = action;
        this.view = view;
    }


    @Override
    public void run() {
        switch (action) {
            case 0:
                AdView.o(view);
                break;
            default:
                AdView.s(view);
                break;
        }
    }
}
