// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk;

public class AdRendererContainer {
    public static void a(AdRendererContainer target) {}
}
