/*
 * A one-shot gate: await blocks callers until open is first called, and open returns true only on
 * that first call.
 */
package com.ixvonix.lib;

public final class BlockingGate {
    public boolean signaled;

    public BlockingGate() {}

    public final synchronized void await() throws InterruptedException {
        // The loop re-checks signaled after each wake-up, so a waiter returns only once the gate
        // is open.
        while (!signaled) {
            this.wait();
        }

    }

    public final synchronized boolean open() {
        if (signaled) {
            return false;
        } else {
            signaled = true;
            this.notifyAll();
            return true;
        }
    }

    public BlockingGate(int i) {}
}
