// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class d7 {
    public static void b(String tag, String message) {}
}
