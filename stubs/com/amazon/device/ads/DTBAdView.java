// Stand-in for the Amazon APS ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.amazon.device.ads;

public class DTBAdView extends android.widget.FrameLayout {
    public DTBAdView(android.content.Context context) { super(context); }
    public DTBAdMRAIDController getController() { return null; }
}
