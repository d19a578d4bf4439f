// Stand-in for the Amazon APS SDK's interstitial ad view (not served), as the app's dispatchers
// name it; no ad work happens.
package com.ixvonix.lib;

public class InterstitialAdView extends com.amazon.device.ads.DTBAdView {
    public InterstitialAdView(android.content.Context context) {
        super(context);
    }
}
