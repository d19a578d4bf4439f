// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl;

public class p9 {
    public static void d(com.applovin.impl.adview.g target, Runnable runnable) {}
}
