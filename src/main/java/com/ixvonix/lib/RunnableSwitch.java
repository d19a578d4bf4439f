/*
 * A Runnable that forwards to one of several calls on a stored target, chosen by actionId. The
 * constructor fixes both the target and the id, and run performs the single call that id selects.
 * The target must be of the type the selected branch casts it to.
 */
package com.ixvonix.lib;

public final class RunnableSwitch implements Runnable {
    public final int actionId;
    public final Object target;

    /**
     * A target of the wrong type for this id only fails with ClassCastException once run is
     * invoked.
     */
    public RunnableSwitch(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 to 8 each select one call. Every other id, including negative ones, falls through
        // to the default branch.
        switch (this.actionId) {
            case 0:
                com.applovin.impl.da.a((com.applovin.impl.da) this.target);
                return;
            case 1:
                com.applovin.impl.j2.j((com.applovin.impl.j2) this.target);
                return;
            case 2:
                com.applovin.impl.p9.f((com.applovin.impl.p9) this.target);
                return;
            case 3:
                com.applovin.impl.q9.E((com.applovin.impl.q9) this.target);
                return;
            case 4:
                com.applovin.impl.r0.o((com.applovin.impl.r0) this.target);
                return;
            case 5:
                // This case casts the target to com.applovin.impl.sdk.j and passes it to a static
                // method of a different class, com.applovin.impl.sr.
                com.applovin.impl.sr.g((com.applovin.impl.sdk.j) this.target);
                return;
            case 6:
                ((com.applovin.impl.u9) this.target).R();
                return;
            case 7:
                com.applovin.impl.v9.M((com.applovin.impl.v9) this.target);
                return;
            case 8:
                ((com.applovin.impl.x4) this.target).notifyDataSetChanged();
                return;
            default:
                com.applovin.impl.x9.G((com.applovin.impl.x9) this.target);
                return;
        }
    }
}
