// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl.sdk;

public class s {
    public static void d(s target, java.util.List value) {}
    public static void c(s target, Object request) {}
}
