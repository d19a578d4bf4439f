// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DTBAdMRAIDBannerController {
    public static void e(DTBAdMRAIDBannerController target) {}
    public static void h(DTBAdMRAIDBannerController target, android.view.View view) {}
    public static void j(DTBAdMRAIDBannerController target) {}
}
