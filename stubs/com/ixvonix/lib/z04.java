// Stand-in for the Singular SDK's deep-link task (renamed z04; the Singular SDK is not served): it
// hands the instance's open link to the config's link handler, which has nothing to resolve here.
package com.ixvonix.lib;

public final class z04 implements Runnable {
    private final a14 instance;

    public z04(a14 instance) {
        this.instance = instance;
    }

    @Override
    public void run() {
        instance.d.l_3 = instance.d.i != null;
    }
}
