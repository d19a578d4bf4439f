// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector target) {}
}
