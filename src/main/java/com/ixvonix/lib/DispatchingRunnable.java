/*
 * Runs one of two stored actions: the constructor keeps a target, a long value and a case number,
 * and run passes the target and value to the static method the case selects, with case 0 taking
 * the first and every other number the default.
 */
package com.ixvonix.lib;

import com.vungle.ads.internal.presenter.MRAIDPresenter;

// Shared runnable; caseId selects which target is run with the stored value.
public final class DispatchingRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final long delay;

    public DispatchingRunnable(Object target, long delay, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                com.applovin.impl.w9.c((com.applovin.impl.adview.l) target, delay);
                break;
            }
            default: {
                MRAIDPresenter.e((MRAIDPresenter) target, delay);
                break;
            }
        }
    }
}
