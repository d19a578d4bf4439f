// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.sdk.ad;

public class b {
    public static Object V(b target, com.applovin.impl.tl value) { return null; }
    public static Object W(com.applovin.impl.tl value) { return null; }
    public static Object y(b target, com.applovin.impl.tl value) { return null; }
    public static Object S(b target, com.applovin.impl.tl value) { return null; }
}
