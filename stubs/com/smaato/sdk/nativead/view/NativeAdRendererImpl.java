// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.nativead.view;

public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl target, android.view.View clicked) {}
}
