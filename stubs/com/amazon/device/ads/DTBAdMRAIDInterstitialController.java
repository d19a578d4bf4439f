// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DTBAdMRAIDInterstitialController {
    public static void i(DTBAdMRAIDInterstitialController target) {}
    public static void h(DTBAdMRAIDInterstitialController target) {}
    public static void l(DTBAdMRAIDInterstitialController target) {}
}
