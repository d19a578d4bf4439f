// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DTBMetricsProcessor {
    public static void a(DTBMetricsProcessor target) {}
}
