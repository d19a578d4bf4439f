// Stand-in for an Amazon APS SDK internal runnable (not served), as the app's dispatchers name it;
// no ad work happens.
package com.ixvonix.lib;

public class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
