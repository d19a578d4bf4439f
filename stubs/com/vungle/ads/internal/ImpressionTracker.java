// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal;

public class ImpressionTracker {

    public interface ImpressionListener {
        void onImpression(android.view.View view);
    }
}
