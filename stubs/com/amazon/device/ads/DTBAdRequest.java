// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DTBAdRequest {
    public static void c(DTBAdRequest target) {}

    public void setSizes(DTBAdSize... sizes) {}

    /** No bidder is served: the request fails at once. */
    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError("Amazon APS is not served"));
    }
    public static void b(DTBAdRequest target) {}
}
